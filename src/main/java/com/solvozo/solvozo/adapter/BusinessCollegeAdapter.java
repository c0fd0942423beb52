/*
 * Binds course entries into list rows that show a title, a formatted issue date, a cover image and
 * an audio marker, and that open the course detail screen on tap. convert hands every row to
 * bindCourse, which reads only the given entity and the inherited data list.
 */
package com.solvozo.solvozo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.chad.library.adapter.base.BaseDataBindingAdapter;
import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.Util.TimeUtil;
import com.solvozo.solvozo.common.entity.CourseListEntity;
import com.solvozo.solvozo.mvp.home.home.businesscollege.CourseDetailActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

import unnamed.ItemBusinessCollegeBinding;

/**
 * 商学院文章  Adapter
 */

public class BusinessCollegeAdapter extends BaseDataBindingAdapter<CourseListEntity,ItemBusinessCollegeBinding> {

    private Context mContext;
    /**
     * Shared by every row: the placeholder colour shows while loading, for an empty URI and on
     * failure. RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4, and decoded covers are
     * cached in memory and on disk.
     */
    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.color.color_e5e5e5)
            .showImageForEmptyUri(R.color.color_e5e5e5)
            .showImageOnFail(R.color.color_e5e5e5)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .cacheInMemory(true)
            .considerExifParams(true)
            .cacheOnDisk(true)
            .build();

    /**
     * The context is kept because the click handler starts the detail screen with it.
     */
    public BusinessCollegeAdapter(List<CourseListEntity> data,Context mContext) {
        super(R.layout.item_business_college, data);
        this.mContext=mContext;
    }

    @Override
    protected void convert(ItemBusinessCollegeBinding itemBinding, CourseListEntity courseListEntity, int position) {
        bindCourse(itemBinding,courseListEntity,position);
    }

    /**
     * The issue time is printed with a Chinese year-month-day pattern without zero padding. The
     * cover path is appended to a fixed image host, so a relative cover path is expected.
     */
    protected void bindCourse(ItemBusinessCollegeBinding itemBinding,final CourseListEntity courseListEntity,int position) {
        itemBinding.title.setText(courseListEntity.getTitle());
        itemBinding.time.setText(TimeUtil.longToString(courseListEntity.getGmtIssuedTime(),"yyyy年M月d日"));
        StringBuilder sb = new StringBuilder();
        sb.append("http://img.cdn.example/");
        sb.append(courseListEntity.getCoverUrl());
        ImageLoader.getInstance().displayImage(sb.toString(), itemBinding.icon, imageOptions);
        // Hides the divider only under the final row. Because views are recycled, the divider is
        // set visible again for every other position.
        if (position==mData.size()-1){
            itemBinding.line.setVisibility(View.GONE);
        }else {
            itemBinding.line.setVisibility(View.VISIBLE);
        }

       // Only a nonzero id makes the row clickable, and the id is captured as final for the
       // anonymous listener.
       final long courseId = courseListEntity.getId();
        if(courseId != 0){
            itemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CourseDetailActivity.startCourseDetailWithType(mContext,courseId,courseListEntity.getAppendType());
                }
            });
        }else {
            // Clears any listener a recycled view kept from an earlier course, so a row with id 0
            // does not open the wrong detail.
            itemBinding.getRoot().setOnClickListener(null);
        }
        // The audio marker shows only when the append type is 1 and is hidden for any other value.
        itemBinding.audio.setVisibility(courseListEntity.getAppendType()==1?View.VISIBLE:View.GONE);
    }
}
