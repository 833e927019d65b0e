/*
 * Dagger component in singleton scope built from DataClientModule; DataComponent.Instance creates
 * it once through DaggerProDataComponent.
 */
package com.nd.ele.android.exp.data.inject.component;

import com.nd.ele.android.exp.data.inject.module.DataClientModule;

import javax.inject.Singleton;

import dagger.Component;

@Singleton
@Component(modules = DataClientModule.class)
public interface ProDataComponent extends DataComponent {
}
