package com.example.newgunsound.gunsound;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.example.newgunsound.R;

/**
 * The launcher. One button a category, in the order of GridActivity's lists, so the button at
 * index i opens GridActivity with category i+1.
 */
public class CategoriesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories);
        int[] buttons={R.id.pistols,R.id.snipers,R.id.bombs,R.id.rifles,R.id.shotguns};
        for(int i=0;i<buttons.length;i++){
            final int category=i+1;
            findViewById(buttons[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(getApplicationContext(),GridActivity.class);
                    intent.putExtra("category",category);
                    startActivity(intent);
                }
            });
        }
    }
}
