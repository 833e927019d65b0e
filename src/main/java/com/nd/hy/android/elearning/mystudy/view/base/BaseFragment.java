/*
 * Base for the my-study fragments. In onCreate it copies arguments into @Restore fields through
 * reflection and registers on EventBus. It unregisters in onDestroy. Subclasses supply the layout
 * and afterCreate, and they also get a skinned tab bar and Snackbar helpers.
 */
package com.nd.hy.android.elearning.mystudy.view.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.elearning.mystudy.R;

import java.lang.reflect.Field;

/**
 * The my-study fragments' base: fills the @Restore fields from the arguments, receives the
 * @ReceiveEvents events while it lives, inflates getLayoutId(), calls afterCreate once the view
 * exists and onReadyResume on each resume.
 */
public abstract class BaseFragment extends Fragment {
    private static final String TAG = "MyStudyFragment";

    protected abstract int getLayoutId();

    protected abstract void afterCreate(Bundle savedInstanceState);

    protected void onReadyResume() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields are filled during super.onCreate, so a subclass's onCreate code after its super
        // call already sees them.
        restore(getArguments());
        // Registration here is paired with EventBus.unregister in onDestroy, so events arrive from
        // creation to destruction.
        EventBus.register(this);
    }

    private void restore(Bundle arguments) {
        if (arguments == null) {
            return;
        }
        // The loop walks from the concrete class up to, but not including, BaseFragment, so
        // @Restore fields declared in intermediate base classes are filled too.
        for (Class<?> type = getClass(); type != BaseFragment.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                Restore restore = field.getAnnotation(Restore.class);
                // A missing or null argument leaves the field at its declared default.
                if (restore != null && arguments.get(restore.value()) != null) {
                    try {
                        field.setAccessible(true);
                        field.set(this, arguments.get(restore.value()));
                    } catch (IllegalAccessException | IllegalArgumentException e) {
                        Log.e(TAG, "cannot restore " + field.getName(), e);
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs once the activity is created and the view is inflated, so afterCreate can call
        // findViewCall.
        afterCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This hook runs after the framework's resume on every resume, not only the first.
        onReadyResume();
    }

    @Override
    public void onDestroy() {
        EventBus.unregister(this);
        super.onDestroy();
    }

    protected View findViewCall(int id) {
        // getView is null before onCreateView and after the view is destroyed.
        return getView().findViewById(id);
    }

    /**
     * Colours the tab bar with the app's colours.
     */
    protected void doSkinLoader(TabLayout tabLayout) {
        // The selected tab's text and the indicator use the primary colour, and the other tabs use
        // the text colour.
        int primary = ContextCompat.getColor(getContext(), R.color.ele_mystudy_primary);
        tabLayout.setSelectedTabIndicatorColor(primary);
        tabLayout.setTabTextColors(ContextCompat.getColor(getContext(), R.color.ele_mystudy_text), primary);
    }

    protected void showSnackBar(Throwable throwable) {
        // A throwable with no message shows nothing.
        showSnackBar(throwable.getMessage());
    }

    protected void showSnackBar(String message) {
        // This does nothing when the view is gone or the message is null.
        if (getView() != null && message != null) {
            Snackbar.make(getView(), message, Snackbar.LENGTH_SHORT).show();
        }
    }
}
