/*
 * A home video page that keeps all of NewHighLightFragment's behaviour and only adds a factory
 * method.
 */
package com.velvalin.ymqtv.ui.fragment;

/**
 * 首页的视频页，与 NewHighLightFragment 相同
 */
public class HotVideoFragment extends NewHighLightFragment {

    public static HotVideoFragment newInstance() {
        return new HotVideoFragment();
    }
}
