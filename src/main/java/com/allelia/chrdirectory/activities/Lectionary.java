/*
 * Lists the lectionary months read from Database as tappable rows. When today's month is among
 * them, it opens LectionaryDetails for that month at once, passing today's day number. Ini builds
 * the rows and fills the static months list, which LectionaryDetails later reads for its
 * previous/next paging. SetupSpecialOccation builds an adapter of special occasion titles, and
 * Listners shows that adapter in a bottom sheet. Each detail launch passes month, click and day as
 * string extras.
 */
package com.allelia.chrdirectory.activities;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.allelia.chrdirectory.R;
import com.allelia.chrdirectory.adapter.SpecialOcationAdapter;
import com.allelia.chrdirectory.database.Database;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class Lectionary extends AppCompatActivity {

    private CardView SpecialOccasion_Bt;
    public RecyclerView.Adapter mAdapter;
    LinearLayout Root_ll;
    /**
     * Static so that LectionaryDetails can read the same list by reference. Its order matches the
     * order in which rows are added to Root_ll, and the row click handler depends on that.
     */
    public static ArrayList<String> months=new ArrayList<>();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lectionary);
        Ini();
        SetupSpecialOccation();
        Listners();
    }

    private void SetupSpecialOccation() {
        ArrayList<String> Special_days = new ArrayList<>();
        Database db = new Database(Lectionary.this);
        db.openToRead();
        // Reads every title from the "tittle" column once, when the screen opens. The adapter is
        // built here but is only attached when the bottom sheet is shown.
        Cursor cs = db.get_specialoccasions();
        if (cs.moveToFirst()) {
            do {
                Special_days.add(cs.getString(cs.getColumnIndex("tittle")));
            } while (cs.moveToNext());
        }
        cs.close();
        db.close();
        mAdapter = new SpecialOcationAdapter(Lectionary.this,Special_days);
    }

    private void Listners() {
        SpecialOccasion_Bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new sheet and RecyclerView, but all of them reuse the single
                // mAdapter. A grid with a span of 1 lays the titles out in one column.
                final BottomSheetDialog dialog = new BottomSheetDialog(Lectionary.this);
                View sheetView = getLayoutInflater().inflate(R.layout.specialocationsheet, null);
                RecyclerView mRecyclerView = sheetView.findViewById(R.id.my_recycler_view);
                mRecyclerView.setHasFixedSize(true);
                mRecyclerView.setLayoutManager(new GridLayoutManager(Lectionary.this, 1));
                mRecyclerView.setAdapter(mAdapter);
                dialog.setContentView(sheetView);
                dialog.show();
            }
        });
    }

    private void Ini() {
        SpecialOccasion_Bt=findViewById(R.id.specialocation_cv);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView tv = findViewById(R.id.toolbar_title);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Root_ll = findViewById(R.id.lectionary_root);
        Database db =new Database(Lectionary.this);
        db.openToRead();
        Cursor cs =db.Get_Lectionary_Month();
        if(cs.moveToFirst()){
            // The list is cleared only when at least one month row exists, so an empty result
            // leaves the months from an earlier visit in the static list.
            months.clear();
            do{
                months.add(cs.getString(0));
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view =  inflater.inflate(R.layout.lectionary_inflater, null);
                TextView textView=view.findViewById(R.id.textView);
                textView.setText(cs.getString(0));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(Lectionary.this,LectionaryDetails.class);
                        // The tapped row's position among Root_ll's children is the index into
                        // months. This works because each row is added in the same pass that
                        // appends its month, so the third row maps to months.get(2).
                        intent.putExtra("month",months.get(Root_ll.indexOfChild(v)));
                        intent.putExtra("click","true");
                        // "32" is larger than any day number. With click "true", LectionaryDetails
                        // skips its jump to today's tab, so a month picked by hand opens at the
                        // first tab.
                        intent.putExtra("day","32");
                        startActivity(intent);
                    }
                });
                Root_ll.addView(view);
            }while(cs.moveToNext());
        }
        cs.close();
        db.close();

        //which Month Lectionary show that time
        final Date MyDate=new Date();
        // Gives the full month name and four-digit year in the device locale. It finds a match
        // only when the stored month text uses the same form.
        String currentMonth = new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(MyDate);
        if(months.size()!=0) {
            if (months.indexOf(currentMonth) != -1) {
                // Starts the detail screen on top of this one with click "false" and today's
                // two-digit day, so it opens at the first entry on or after today.
                Intent intent = new Intent(Lectionary.this, LectionaryDetails.class);
                intent.putExtra("month", months.get(months.indexOf(currentMonth)));
                intent.putExtra("click", "false");
                intent.putExtra("day", new SimpleDateFormat("dd", Locale.getDefault()).format(MyDate));
                startActivity(intent);
            }
        }
    }
}
