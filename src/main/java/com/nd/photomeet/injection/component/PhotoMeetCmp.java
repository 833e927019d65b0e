/*
 * Declares the three screens photo meet injects, each receiving its presenter through a
 * PhotoMeetModule operator.
 */
package com.nd.photomeet.injection.component;

import com.nd.photomeet.injection.module.PhotoMeetModule;
import com.nd.photomeet.ui.activity.EncounterActivity;
import com.nd.photomeet.ui.activity.MyMeetActivity;
import com.nd.photomeet.ui.activity.WeMeetActivity;

import dagger.Component;

/**
 * Injects the presenters into photo meet's screens.
 */
@Component(modules = PhotoMeetModule.class)
public interface PhotoMeetCmp {
    /**
     * Each call gives the activity a newly built presenter.
     */
    void inject(EncounterActivity activity);

    void inject(MyMeetActivity activity);

    void inject(WeMeetActivity activity);
}
