/*
 * Implements PhotoMeetCmp by hand. Each inject call builds a fresh presenter for its screen and
 * passes it to the activity's setPresenter.
 */
package com.nd.photomeet.injection.component;

import com.nd.photomeet.injection.module.PhotoMeetModule;
import com.nd.photomeet.ui.activity.EncounterActivity;
import com.nd.photomeet.ui.activity.MyMeetActivity;
import com.nd.photomeet.ui.activity.WeMeetActivity;
import com.nd.photomeet.ui.presenter.impl.EncounterPresenter;
import com.nd.photomeet.ui.presenter.impl.MyMeetPresenter;
import com.nd.photomeet.ui.presenter.impl.WeMeetPresenter;

/**
 * PhotoMeetCmp as Dagger would generate it (the build runs no annotation processor): each screen
 * gets a new presenter on a MeetOperator of the module.
 */
public final class DaggerPhotoMeetCmp implements PhotoMeetCmp {
  /**
   * The one module instance, kept for all three injections of this component.
   */
  private final PhotoMeetModule photoMeetModule;

  private DaggerPhotoMeetCmp(PhotoMeetModule photoMeetModule) {
    this.photoMeetModule = photoMeetModule;
  }

  /**
   * Each create call makes a new module and a new component.
   */
  public static PhotoMeetCmp create() {
    return new DaggerPhotoMeetCmp(new PhotoMeetModule());
  }

  @Override
  public void inject(EncounterActivity activity) {
    // provideMeetOperator returns a new MeetOperatorImpl on each call, so every injected presenter
    // has its own operator.
    activity.setPresenter(new EncounterPresenter(photoMeetModule.provideMeetOperator()));
  }

  @Override
  public void inject(MyMeetActivity activity) {
    activity.setPresenter(new MyMeetPresenter(photoMeetModule.provideMeetOperator()));
  }

  @Override
  public void inject(WeMeetActivity activity) {
    activity.setPresenter(new WeMeetPresenter(photoMeetModule.provideMeetOperator()));
  }
}
