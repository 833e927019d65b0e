package com.nd.smartcan.appfactory.vm;

/**
 * The container's start-up tasks: when they are all done, the listener hears it once, also when
 * it is set after that.
 */
public class InitialTaskManager {

    public interface IInitailTaskListener {
        void done(boolean isDone);
    }

    private IInitailTaskListener mListener;
    private Boolean mResult;

    public void setListener(IInitailTaskListener listener) {
        Boolean result;
        synchronized (this) {
            mListener = listener;
            result = mResult;
        }
        if (result != null && listener != null) {
            finish(result);
        }
    }

    /**
     * Marks the tasks done and tells the listener, if one is set; each listener hears it once.
     */
    public void finish(boolean isDone) {
        IInitailTaskListener listener;
        synchronized (this) {
            mResult = isDone;
            listener = mListener;
            mListener = null;
        }
        if (listener != null) {
            listener.done(isDone);
        }
    }
}
