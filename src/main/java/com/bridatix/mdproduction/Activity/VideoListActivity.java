/*
 * Fills the inherited method and catId fields from the intent before the Most_viewActivity
 * onCreate runs, then titles the screen with the name extra.
 */
package com.bridatix.mdproduction.Activity;

import android.os.Bundle;

/**
 * A server video list other than most viewed: the "method" extra names it (all videos, or a
 * category's videos with "cat_id"), and "name" is the title.
 */
public class VideoListActivity extends Most_viewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        method = getIntent().getStringExtra("method");
        catId = getIntent().getStringExtra("cat_id");
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("name"));
    }
}
