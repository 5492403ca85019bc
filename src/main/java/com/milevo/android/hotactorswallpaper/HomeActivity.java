/*
 * Shows the wallpapers bundled under the assets folder img/ as a three-column grid. onCreate
 * inflates the layout, gives its RecyclerView a GridLayoutManager and hands the asset file names
 * to an ImageViewAdapter.
 */
package com.milevo.android.hotactorswallpaper;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;

public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        try {

            // One item per wallpaper file of the assets folder img/.
            recyclerView.setAdapter(new ImageViewAdapter(this, getAssets().list("img")));

        } catch (IOException ex) {

            // If listing the assets fails, the grid gets no adapter and stays empty; the stack
            // trace is only printed.
            ex.printStackTrace();
        }

    }

}
