/*
 * Declares one void method that takes a FeedbackActivity for injection.
 */
package com.solmevex.ztqzj.module.home.v2.ui.activity;

public interface FeedbackActivity_GeneratedInjector {
  void injectFeedbackActivity(FeedbackActivity feedbackActivity);
}
