/*
 * Full-screen dialog that pages through images in a ViewPager, with a close button, a
 * "current/total" counter and an optional download button. Callers set images and options through
 * the package-private setters, then call showDialog. The close icon, download callback and start
 * position are read when onCreate builds the views, so they must be set before the first show. The
 * same mImageViewList instance is held by PhotoAdapter, and the URL source is kept so the download
 * button can map the current page back to its URL.
 */
package com.example.mall.widget.photo;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.mall.R;

import java.util.ArrayList;
import java.util.List;

/*
图片展示的Dialog
 */

class PhotoDialog extends Dialog {

    private String[] mStrImg; //传入的图片数组
    private List<String> mStrImgList; //传入的列表
    private int cancelRes = -1; //关闭按钮的图片资源，-1为默认
    private boolean touchToClose;  //点击图片是否关闭 dialog，默认不关闭
    private int mDefaultPosition; //默认显示的页面，默认从 0 开始
    private PhotoViewUtil.DownLoadImg mDownLoadImg; //下载图片的回调
    private ImageView mImageView, mImageDownload; //关闭按钮、下载按钮
    private TextView mTextView; //当前图片的位置
    private ViewPager mViewPager; //图片容器
    /**
     * This is the same instance handed to PhotoAdapter, and setImages clears and refills it rather
     * than replacing it, so the adapter always sees the current pages.
     */
    private List<ImageView> mImageViewList = new ArrayList<>(); //最后传入的图片列表
    private PhotoAdapter mPhotoAdapter; //ViewPager 适配器

    private PhotoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    PhotoDialog(@NonNull Context context) {
        this(context, R.style.Fullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must follow setContentView because it looks up the layout's views, and
        // initListener must follow initView because it attaches to those views.
        setContentView(R.layout.photo_view);
        initView();
        initListener();
        setCanceledOnTouchOutside(false);
        // Stretches the window over the whole screen, lets content extend into the short-edge
        // cutout on API 28+, and makes the status bar translucent so the images can sit beneath
        // it.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        //兼容刘海
        if (Build.VERSION.SDK_INT >= 28) {
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.
                    LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(params);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    private void initView() {
        mImageView = findViewById(R.id.photo_close);
        if (cancelRes != -1) {
            mImageView.setImageResource(cancelRes);
        }
        mTextView = findViewById(R.id.photo_count);
        mViewPager = findViewById(R.id.photo_viewPager);
        mImageDownload = findViewById(R.id.photo_download);
        // If setImages was called before show, it has already filled mImageViewList, so the
        // adapter starts with those pages.
        mPhotoAdapter = new PhotoAdapter(mImageViewList);
        mViewPager.setAdapter(mPhotoAdapter);
        if (mImageViewList != null) {
            // The counter is 1-based: with mDefaultPosition 2 and five images it reads "3/5".
            mTextView.setText((mDefaultPosition + 1) + "/" + mImageViewList.size());
            mViewPager.setCurrentItem(mDefaultPosition);
        }
    }

    private void initListener() {
        // The download button is shown only when a callback was set before the dialog was created;
        // otherwise it stays GONE.
        if (mDownLoadImg != null) {
            mImageDownload.setVisibility(View.VISIBLE);
            mImageDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = mViewPager.getCurrentItem();
                    ImageView view = mImageViewList.get(position);
                    String url = "";
                    // Maps the current page to its URL. A list from the Iterable overload takes
                    // precedence over an array, and the URL stays empty when neither source is
                    // set, as with resource-id images.
                    if (mStrImg != null) {
                        url = mStrImg[position];
                    }
                    if (mStrImgList != null) {
                        url = mStrImgList.get(position);
                    }
                    mDownLoadImg.download(url);
                }
            });
        } else {
            mImageDownload.setVisibility(View.GONE);
        }
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the counter in step with swipes, using the same 1-based format as
                // initView.
                mTextView.setText((position + 1) + "/" + mImageViewList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    void setImages(@DrawableRes int[] drawableRes) {
        // Clearing first makes each call replace the previous pages. The adapter is notified only
        // once onCreate has created it; before that, initView picks up the filled list.
        mImageViewList.clear();
        for (int i : drawableRes) {
            ImageView view = generateImageView();
            view.setImageResource(i);
            mImageViewList.add(view);
        }
        if (mPhotoAdapter != null) {
            mPhotoAdapter.notifyDataSetChanged();
        }
    }

    void setImages(String[] urls, PhotoViewUtil.LoadEngine loadEngine) {
        mStrImg = urls;
        mStrImgList = null;
        mImageViewList.clear();
        for (String url : urls) {
            ImageView view = generateImageView();
            // Each URL gets a fresh view, in array order, so page i shows urls[i].
            loadEngine.load(url, view);
            mImageViewList.add(view);
        }
        if (mPhotoAdapter != null) {
            mPhotoAdapter.notifyDataSetChanged();
        }
    }

    void setImages(Iterable<String> iterable, PhotoViewUtil.LoadEngine loadEngine) {
        // Copies the iterable into a list so the download button can index it by page position;
        // page order follows iteration order.
        mStrImgList = new ArrayList<>();
        mImageViewList.clear();
        for (String url : iterable) {
            mStrImgList.add(url);
            ImageView view = generateImageView();
            loadEngine.load(url, view);
            mImageViewList.add(view);
        }
        if (mPhotoAdapter != null) {
            mPhotoAdapter.notifyDataSetChanged();
        }
    }

    private ImageView generateImageView() {
        ImageView view = new ImageView(getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        // touchToClose is read at click time, so setTouchToClose still takes effect after the
        // views exist.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (touchToClose) {
                    dismiss();
                }
            }
        });
        return view;
    }

    void setCancelRes(@DrawableRes int id) {
        cancelRes = id;
    }

    void setTouchToClose(boolean b) {
        touchToClose = b;
    }

    void setDownloadImg(PhotoViewUtil.DownLoadImg downloadImg) {
        mDownLoadImg = downloadImg;
    }

    void showDialog(int position) {
        // mDefaultPosition is read only by initView, which runs from onCreate when show first
        // creates the dialog.
        mDefaultPosition = position;
        show();
    }
}
