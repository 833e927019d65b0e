/*
 * Sends a crush request for a uid, reports the outcome to IDoCrushView and posts a CrushEvent when
 * the server accepts it. With no network it shows an error and never calls the model.
 */
package com.nd.social.crush.module.crush.presenter;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.social.crush.CrushErrorHelper;
import com.nd.social.crush.R;
import com.nd.social.crush.event.CrushEvent;
import com.nd.social.crush.base.AppContextHolder;
import com.nd.social.crush.util.NetworkUtils;
import com.nd.social.crush.util.StringResUtils;
import com.nd.social.crush.model.ResultCallback;
import com.nd.social.crush.model.CrushManager;
import com.nd.social.crush.module.crush.view.IDoCrushView;
import com.nd.social.crush.sdk.bean.CrushResult;

import de.greenrobot.event.EventBus;

public class DoCrushPresenter extends AppContextHolder {

	private IDoCrushView view;
	private CrushManager crushModel;
	public DoCrushPresenter(IDoCrushView view) {
		this.view = view;
		crushModel = CrushManager.getInstance();
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public void release() {
		view = null;
	}

	public void doCrush(final long uid) {
		// On this path the view also receives a null result, the same as after a failed request.
		if(!NetworkUtils.isNetworkAvailable(appContext)){
			view.showErrorMsg(StringResUtils.getStringSafely(R.string.CRUSH_NO_NETWORK));
			view.setResult(null);
		}else{
			view.showProgress();
			crushModel.crushAsync(uid, new ResultCallback<CrushResult>() {
				{
					if (Boolean.FALSE) {
						System.out.println(Hack.class);
					}
				}

				@Override
				public void onResult(boolean success, CrushResult data, Exception e) {
					// A result that arrives after release is dropped, because the view has been
					// cleared.
					if(view == null)
						return;
					view.hideProgress();
					if (success) {
						view.setResult(data);
						// The result goes to the view either way. CrushEvent is posted only when the
						// server reports the crush succeeded.
						if (data.isSuccess()) {
							EventBus.getDefault().post(new CrushEvent(uid));
						}
					} else {
						// A failed call hands the view a null result before the error message is
						// shown.
						view.setResult(null);
						view.showErrorMsg(CrushErrorHelper.getExceptionMessage(e));
					}
				}
			});
		}
	}
}
