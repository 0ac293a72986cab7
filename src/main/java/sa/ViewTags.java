/*
 * Gives one shared resource id to use as the view-tag key that marks skip clicks.
 */
package sa;

import com.example.imageloader.R;

/**
 * 视图标签的键
 */
public class ViewTags {

    /** 跳过按钮上记录是否为跳过点击的标签 */
    public static int getSkipClickKey() {
        return R.id.id_zy_union_skip_click;
    }
}
