package com.nd.photomeet.injection.module;

import com.nd.photomeet.sdk.MeetOperator;
import com.nd.photomeet.sdk.MeetOperatorImpl;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the SDK the presenters talk to.
 */
@Module
public class PhotoMeetModule {
    @Provides
    public MeetOperator provideMeetOperator() {
        return new MeetOperatorImpl();
    }
}
