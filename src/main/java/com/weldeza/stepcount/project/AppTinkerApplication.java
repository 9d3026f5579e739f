/*
 * Tinker entry Application that loads App as its delegate by class name through Tinker's loader.
 * It also optimizes the AsyncTask executor when the class loads.
 */
package com.weldeza.stepcount.project;

import androidx.annotation.Keep;

import com.didiglobal.booster.instrument.ShadowAsyncTask;
import com.tencent.tinker.loader.app.TinkerApplication;

@Keep
public class AppTinkerApplication extends TinkerApplication {
  static {
    // Runs once when the class is loaded, before the constructor and before App starts.
    ShadowAsyncTask.optimizeAsyncTaskExecutor();
  }

  public AppTinkerApplication() {
    // The delegate name must exactly match App's fully qualified class name because it is resolved
    // by string. Renaming or moving App without updating this breaks startup.
    super(15, "com.weldeza.stepcount.project.App",
        "com.tencent.tinker.loader.TinkerLoader", false);
  }
}
