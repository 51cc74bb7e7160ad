/*
 * Banner ad configuration; it adds nothing to IAd beyond its distinct type.
 */
package com.selrorex.app_base.model;

public interface IBannerAd extends IAd {
}
