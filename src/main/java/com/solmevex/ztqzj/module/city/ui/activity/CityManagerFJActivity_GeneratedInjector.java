/*
 * Hilt entry point in the activity component; the component implements injectCityManagerFJActivity
 * to fill the city picker activity's injected fields.
 */
package com.solmevex.ztqzj.module.city.ui.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface CityManagerFJActivity_GeneratedInjector {
  void injectCityManagerFJActivity(CityManagerFJActivity cityManagerFJActivity);
}
