/*
 * Stand-in for the outside library com.youth.banner, written from the app's calls:
 * told which page of the Banner was tapped.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
