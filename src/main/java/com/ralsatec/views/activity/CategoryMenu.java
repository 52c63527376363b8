/*
 * Reuses com.cysaro's CategoryMenu unchanged, so screen(brand, "CategoryMenu") resolves for this
 * brand.
 */
package com.ralsatec.views.activity;

public class CategoryMenu extends com.cysaro.views.activity.CategoryMenu {}
