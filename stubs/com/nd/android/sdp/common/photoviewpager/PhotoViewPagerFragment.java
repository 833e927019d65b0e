/*
 * Shows one picture, chosen by position from the serialized list in its arguments, full screen on
 * black through Universal Image Loader, which is started with defaults if needed; a tap pops the
 * back stack, and the listener gets the root whether set before or after the view exists.
 */
package com.nd.android.sdp.common.photoviewpager;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nd.android.sdp.common.photoviewpager.callback.OnViewCreatedListenerV2;
import com.nd.android.sdp.common.photoviewpager.pojo.PicInfo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

/**
 * Stand-in for the vendor photo viewer's page: one picture on black, full screen; a tap closes
 * it.
 */
public class PhotoViewPagerFragment extends Fragment {
    private static final String PICS = "pics";
    private static final String POSITION = "position";

    private OnViewCreatedListenerV2 mListener;
    private RelativeLayout mRoot;

    static PhotoViewPagerFragment newInstance(ArrayList<PicInfo> pics, int position) {
        PhotoViewPagerFragment fragment = new PhotoViewPagerFragment();
        Bundle args = new Bundle();
        args.putSerializable(PICS, pics);
        args.putInt(POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnViewCreatedListenerV2(OnViewCreatedListenerV2 listener) {
        mListener = listener;
        if (mRoot != null && listener != null) {
            listener.onViewCreated(mRoot);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = new RelativeLayout(getActivity());
        mRoot.setBackgroundColor(Color.BLACK);
        mRoot.setClickable(true);
        ImageView image = new ImageView(getActivity());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mRoot.addView(image, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });
        ArrayList<PicInfo> pics = (ArrayList<PicInfo>) getArguments().getSerializable(PICS);
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getActivity().getApplicationContext()));
        }
        ImageLoader.getInstance().displayImage(pics.get(getArguments().getInt(POSITION)).url, image);
        return mRoot;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mListener != null) {
            mListener.onViewCreated(mRoot);
        }
    }
}
