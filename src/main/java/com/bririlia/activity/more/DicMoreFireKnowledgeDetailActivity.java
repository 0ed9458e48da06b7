/*
 * Displays one fire-safety article passed in through the intent bundle, and builds its body as a
 * vertical run of image and text views. initData reads the bundle through
 * ActivityTransformUtil.getData and uses "type" to pick which of two back controls to show. It
 * then fills the title and time and appends one view per content item to mContentLayout. Both back
 * controls finish the activity through AppManager.
 */
package com.bririlia.activity.more;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.entry.news.NewListEntryMore;
import com.bririlia.utilnew.ScreenUtils;
import com.bririlia.utils.ActivityTransformUtil;
import com.bririlia.utils.AppManager;

import java.util.List;

/**
 * Description:  火灾知识-详情
 */
public class DicMoreFireKnowledgeDetailActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Fields are package-visible because DicMoreFireKnowledgeDetailActivity$$ViewBinder assigns
	 * and clears them directly.
	 */
	@BindView(R.id.dic_more_fire_knowledge_detail_title)
	TextView mTitle;
	@BindView(R.id.dic_more_fire_knowledge_detail_sub_title)
	TextView mSubTitle;
	@BindView(R.id.dic_more_fire_knowledge_detail_time)
	TextView mTime;
	@BindView(R.id.dic_more_fire_knowledge_detail_img)
	ImageView mImageView;
	@BindView(R.id.dic_more_fire_knowledge_detail_content_layout)
	LinearLayout mContentLayout;
	@BindView(R.id.dic_more_fire_knowledge_detail_content)
	TextView mContent;
	@BindView(R.id.dic_more_fire_knowledge_detail_back_2_layout)
	RelativeLayout mBack2Layout;
	@BindView(R.id.dic_more_fire_knowledge_detail_back)
	ImageView mBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dic_more_fire_knowledge_detail);
		ButterKnife.bind(this);

		// If the bundle is missing, nothing is filled in and both back controls keep their layout
		// visibility.
		initData();
	}

	private void initData() {
		Bundle data = ActivityTransformUtil.getData(getIntent());
		if (data != null) {
			// Type 2 shows mBack2Layout and hides mBack. Any other value, including a missing key
			// (default 0), does the reverse.
			int type = data.getInt("type", 0);
			if (type == 2) {
				mBack2Layout.setVisibility(View.VISIBLE);
				mBack.setVisibility(View.GONE);
			} else {
				mBack2Layout.setVisibility(View.GONE);
				mBack.setVisibility(View.VISIBLE);
			}

			NewListEntryMore.NewsBean item = data.getParcelable("item");
			if (item != null) {
				String title = item.getTitle();
				String publishtime = item.getPublishtime();
				mTitle.setText(String.valueOf(title));
				mTime.setText(String.valueOf(publishtime));
				List<NewListEntryMore.NewsBean.ContentBean> content = item.getContent();
				// Items are appended in list order; null items are skipped.
				if (content != null && content.size() > 0) {
					for (int i = 0; i < content.size(); i++) {
						NewListEntryMore.NewsBean.ContentBean contentBean = content.get(i);
						if (contentBean != null) {
							if (contentBean.isIs_image()) {
								String pictureAddress = contentBean.getPicture_address();
								int width1 = contentBean.getWidth();
								int height1 = contentBean.getHeight();
								if (pictureAddress != null) {
									try {
										int screenWidth = ScreenUtils.getScreenWidth(DicMoreFireKnowledgeDetailActivity.this);
										// The image fills the screen width minus two x30 margins;
										// for example, a 1080 px screen with a 30 px margin gives
										// 1020.
										int realWidth = screenWidth - getResources().getDimensionPixelSize(R.dimen.x30) * 2;
										// keep the image's aspect ratio at the available width
										int realHeight = (int) (realWidth * ((float) height1 / width1));
										// An empty address adds no view.
										if (pictureAddress.length() > 0) {
											ImageView imageView = new ImageView(DicMoreFireKnowledgeDetailActivity.this);
											// override makes Glide size the loaded image to
											// realWidth by realHeight, and DiskCacheStrategy.ALL
											// caches it on disk.
											Glide.with(DicMoreFireKnowledgeDetailActivity.this).load(pictureAddress).diskCacheStrategy(DiskCacheStrategy.ALL).override(realWidth, realHeight).into(imageView);
											mContentLayout.addView(imageView);
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							} else {
								TextView textView = new TextView(DicMoreFireKnowledgeDetailActivity.this);
								textView.setTextColor(Color.parseColor("#444444"));
								textView.setTextSize(getResources().getDimensionPixelSize(R.dimen.y10));
								textView.setLineSpacing(10, 1.2f);
								// The leading spaces indent the first line of each text paragraph.
								textView.setText(String.valueOf("       " + contentBean.getText()));
								mContentLayout.addView(textView);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Both back controls do the same thing, so whichever one type made visible simply closes this
	 * screen.
	 */
	@Override
	@OnClick({R.id.dic_more_fire_knowledge_detail_back, R.id.dic_more_fire_knowledge_detail_back_2})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.dic_more_fire_knowledge_detail_back:
				AppManager.getAppManager().finishActivity();
				break;
			case R.id.dic_more_fire_knowledge_detail_back_2:
				AppManager.getAppManager().finishActivity();
				break;
		}
	}
}
