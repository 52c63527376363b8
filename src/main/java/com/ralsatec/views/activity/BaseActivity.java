/*
 * Takes all of its behaviour from com.cysaro's BaseActivity, under this brand's package.
 */
package com.ralsatec.views.activity;

public class BaseActivity extends com.cysaro.views.activity.BaseActivity {}
