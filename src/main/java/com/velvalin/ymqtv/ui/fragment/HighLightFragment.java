package com.velvalin.ymqtv.ui.fragment;

/**
 * 赛事页的第一个视频列表，与 NewHighLightFragment 相同
 */
public class HighLightFragment extends NewHighLightFragment {
}
