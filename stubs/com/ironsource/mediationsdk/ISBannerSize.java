// Stand-in for the ironSource mediation SDK banner size, which is not served here: no banner is
// drawn, so the size is not kept.
package com.ironsource.mediationsdk;

public class ISBannerSize {

    public static final ISBannerSize SMART = new ISBannerSize(0, 0);

    public ISBannerSize(int width, int height) {
    }
}
