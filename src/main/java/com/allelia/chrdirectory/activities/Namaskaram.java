/*
 * Shows a PDF bundled in the app's assets, with a bottom-sheet table of contents that jumps the
 * viewer to a chosen page. onCreate reads the asset name from the launching intent and fills the
 * shared pdfPage list with label and page pairs for that book. It then sets the toolbar title and
 * loads the PDF. For the song book the pairs come from a JSON index in assets and are added fifty
 * at a time: one batch at start-up, and later batches each time the sheet's list is scrolled to
 * its end. Picking an entry stores the current page in back, jumps the viewer and closes the
 * sheet.
 */
package com.allelia.chrdirectory.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.allelia.chrdirectory.R;
import com.allelia.chrdirectory.adapter.PdfPageAdapter;
import com.allelia.chrdirectory.model.KristeeyaKeerthanamIndex;
import com.allelia.chrdirectory.model.PdfPage;
import com.allelia.chrdirectory.util.BaseActivity;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Activity whose layout is R.layout.namaskaram; the PDF view and the table-of-contents list share
 * the state held in the fields below.
 */
public class Namaskaram extends BaseActivity {
    /**
     * Bound in OnPdfView; the sheet's click listener reads it, so it must be set before the menu
     * can be used.
     */
    PDFView pdfView;
    /**
     * Set to this activity in onCreate and used to build the sheet's layout manager.
     */
    Context context;
    /**
     * A new dialog is made on each menu selection, and the item click listener dismisses the
     * latest one.
     */
    private BottomSheetDialog sheetDialog;
    /**
     * Kept in a field so the scroll listener can ask for the last visible row.
     */
    private LinearLayoutManager layoutmanager;
    /**
     * Rebuilt on every opening of the sheet, always over the same pdfPage list, so entries loaded
     * in earlier openings stay visible.
     */
    private PdfPageAdapter mAdapter;
    /**
     * Asset file name from the intent's "pdf" extra; it picks the page table and is the file
     * PDFView opens.
     */
    private String pdf;
    /**
     * Table-of-contents entries in display order; loaddata appends to this same list while an
     * adapter is showing it.
     */
    private List<PdfPage> pdfPage = new ArrayList<>();
    /**
     * Parsed song index, filled only in the branch of onCreate that handles neither of the two
     * fixed books.
     */
    private List<KristeeyaKeerthanamIndex> kristeeya_index;
    /**
     * Holds the viewer's page from just before the latest table-of-contents jump.
     */
    private int back = 0;
    /**
     * Becomes true once the whole song index has been copied into pdfPage. It is never reset, so
     * later openings of the sheet load nothing more.
     */
    private boolean isLastPage = false;



    @Override
    protected int getLayoutResource() {
        // Layout resource handed to BaseActivity.
        return R.layout.namaskaram;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title;
        context = this;

        // The branches below compare with equals on this value, so the launching intent must
        // always supply the extra.
        pdf = getIntent().getStringExtra("pdf");

        if (pdf.equals("namaskaram.pdf")) {
            PageFilter(1);
            title = "Namaskara Kramam";
        } else if (pdf.equals("susrooshakramam.pdf")) {
            PageFilter(2);
            title = "Susrooshakramam";
        } else {
            // Must run before PageFilter(3), because that branch reads kristeeya_index through
            // loaddata.
            kristeeya_index = loadKristeeya_keerthanamIndex();
            PageFilter(3);
            title = "Kristeeya Keerthanam";
        }
        setToolBar(title);
        // Runs after the page table is built; the table itself does not depend on the viewer, but
        // the menu's jumps do.
        OnPdfView();
    }

    /**
     * Reads kristeeya_keerthanam.json from assets as an array of index records. If opening or
     * parsing throws, the stack trace is printed and the empty ArrayList made at the start is
     * returned. On success the result is a fixed-size view over the parsed array.
     */
    private List<KristeeyaKeerthanamIndex> loadKristeeya_keerthanamIndex() {
        List<KristeeyaKeerthanamIndex> index = new ArrayList<>();
        // Try-with-resources closes both the reader and the asset stream, even when parsing fails.
        try (InputStream in = getAssets().open("kristeeya_keerthanam.json");
             InputStreamReader reader = new InputStreamReader(in)) {
            // The date pattern only changes how Gson parses Date-typed fields of the model.
            Gson gson = new GsonBuilder()
                    .setDateFormat("M/d/yy hh:mm a")
                    .create();
            index = Arrays.asList(gson.fromJson(reader, KristeeyaKeerthanamIndex[].class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return index;
    }

    /**
     * Fills pdfPage for one book. Books 1 and 2 use fixed label and page tables, and any other
     * value loads the first fifty song-index entries.
     */
    private void PageFilter(int book) {
        // Page numbers here start at 1; the click listener subtracts one before calling jumpTo,
        // whose first page is 0, as defaultPage(0) shows. Entries are listed in display order, not
        // page order, and several share a page, such as the two at 7 or the two at 45 with one at
        // 52 between them.
        if (book == 1) {
            pdfPage.add(new PdfPage("\u0d15\u0d4c\u0d2e\u0d3e", 1));
            pdfPage.add(new PdfPage("\u0d36\u0d2f\u0d28 \u0d28\u0d2e\u0d38\u0d4d\u0d15\u0d3e\u0d30\u0d02", 7));
            pdfPage.add(new PdfPage("\u0d1e\u0d3e\u0d2f\u0d30\u0d4d \u0d38\u0d28\u0d4d\u0d27\u0d4d\u0d2f", 7));
            pdfPage.add(new PdfPage("\u0d24\u0d3f\u0d19\u0d4d\u0d15\u0d33\u0d4d\u200d - \u0d15\u0d3e\u0d32\u0d24\u0d4d\u0d24\u0d46 \u0d28\u0d2e\u0d38\u0d4d\u0d15\u0d3e\u0d30\u0d02 (\u0d2a\u0d3e\u0d24\u0d3f \u0d30\u0d3e\u0d24\u0d4d\u0d30\u0d3f\u0d2f\u0d41\u0d1f\u0d46 \u0d2a\u0d4d\u0d30\u0d3e\u0d30\u0d4d\u200d\u0d24\u0d4d\u0d25\u0d28)", 45));
            pdfPage.add(new PdfPage("\u0d24\u0d3f\u0d19\u0d4d\u0d15\u0d33\u0d4d\u200d - \u0d2e\u0d2f\u0d4d\u0d2f\u0d32\u0d3f\u0d28\u0d4d\u0d31\u0d46 \u0d28\u0d2e\u0d38\u0d4d\u0d15\u0d3e\u0d30\u0d02", 52));
            pdfPage.add(new PdfPage("\u0d24\u0d3f\u0d19\u0d4d\u0d15\u0d33\u0d4d\u200d - \u0d15\u0d3e\u0d32\u0d24\u0d4d\u0d24\u0d46 \u0d28\u0d2e\u0d38\u0d4d\u0d15\u0d3e\u0d30\u0d02", 45));
            pdfPage.add(new PdfPage("\u0d24\u0d3f\u0d19\u0d4d\u0d15\u0d33\u0d4d\u200d - \u0d0e\u0d34\u0d30\u0d2f\u0d41\u0d1f\u0d46 \u0d2a\u0d4d\u0d30\u0d3e\u0d30\u0d4d\u0d24\u0d4d\u0d25\u0d28", 60));
            pdfPage.add(new PdfPage("\u0d24\u0d3f\u0d19\u0d4d\u0d15\u0d33\u0d4d\u200d - \u0d09\u0d1a\u0d4d\u0d1a \u0d28\u0d2e\u0d38\u0d4d\u0d15\u0d3e\u0d30\u0d02", 62));
            pdfPage.add(new PdfPage("\u0d24\u0d3f\u0d19\u0d4d\u0d15\u0d33\u0d4d\u200d - \u0d35\u0d48\u0d15\u0d41\u0d28\u0d4d\u0d28\u0d47\u0d30\u0d24\u0d4d\u0d24\u0d46 \u0d28\u0d2e\u0d38\u0d4d\u0d15\u0d3e\u0d30\u0d02", 63));
            pdfPage.add(new PdfPage("\u0d24\u0d3f\u0d19\u0d4d\u0d15\u0d33\u0d4d\u200d - \u0d38\u0d28\u0d4d\u0d27\u0d4d\u0d2f\u0d3e \u0d28\u0d2e\u0d38\u0d4d\u0d15\u0d3e\u0d30\u0d02  ", 64));
            pdfPage.add(new PdfPage("\u0d24\u0d3f\u0d19\u0d4d\u0d15\u0d33\u0d4d\u200d - \u0d38\u0d41\u0d24\u0d4d\u0d24\u0d3e\u0d31\u0d3e\u0d2f\u0d41\u0d1f\u0d46  \u0d28\u0d2e\u0d38\u0d4d\u0d15\u0d3e\u0d30\u0d02", 70));
            pdfPage.add(new PdfPage("\u0d1a\u0d4a\u0d35\u0d4d\u0d35\u0d3e\u0d34\u0d4d\u0d1a - \u0d15\u0d3e\u0d32\u0d24\u0d4d\u0d24\u0d46 \u0d28\u0d2e\u0d38\u0d4d\u0d15\u0d3e\u0d30\u0d02 (\u0d2a\u0d3e\u0d24\u0d3f \u0d30\u0d3e\u0d24\u0d4d\u0d30\u0d3f\u0d2f\u0d41\u0d1f\u0d46 \u0d2a\u0d4d\u0d30\u0d3e\u0d30\u0d4d\u200d\u0d24\u0d4d\u0d25\u0d28) ", 72));
            pdfPage.add(new PdfPage("\u0d1a\u0d4a\u0d35\u0d4d\u0d35\u0d3e\u0d34\u0d4d\u0d1a - \u0d2e\u0d2f\u0d4d\u0d2f\u0d32\u0d3f\u0d28\u0d4d\u0d31\u0d46 \u0d28\u0d2e\u0d38\u0d4d\u0d15\u0d3e\u0d30\u0d02 ", 78));
            pdfPage.add(new PdfPage("\u0d1a\u0d4a\u0d35\u0d4d\u0d35\u0d3e\u0d34\u0d4d\u0d1a - \u0d0e\u0d34\u0d30\u0d2f\u0d41\u0d1f\u0d46  \u0d28\u0d2e\u0d38\u0d4d\u0d15\u0d3e\u0d30\u0d02  ", 85));
            pdfPage.add(new PdfPage("\u0d1a\u0d4a\u0d35\u0d4d\u0d35\u0d3e\u0d34\u0d4d\u0d1a - \u0d09\u0d1a\u0d4d\u0d1a \u0d28\u0d2e\u0d38\u0d4d\u0d15\u0d3e\u0d30\u0d02  ", 86));
            pdfPage.add(new PdfPage("\u0d1a\u0d4a\u0d35\u0d4d\u0d35\u0d3e\u0d34\u0d4d\u0d1a - \u0d35\u0d48\u0d15\u0d41\u0d28\u0d4d\u0d28\u0d47\u0d30\u0d24\u0d4d\u0d24\u0d46 \u0d28\u0d2e\u0d38\u0d4d\u0d15\u0d3e\u0d30\u0d02  ", 86));
            pdfPage.add(new PdfPage("\u0d1a\u0d4a\u0d35\u0d4d\u0d35\u0d3e\u0d34\u0d4d\u0d1a - \u0d38\u0d28\u0d4d\u0d27\u0d4d\u0d2f\u0d3e \u0d28\u0d2e\u0d38\u0d4d\u0d15\u0d3e\u0d30\u0d02  ", 88));
            pdfPage.add(new PdfPage("\u0d1a\u0d4a\u0d35\u0d4d\u0d35\u0d3e\u0d34\u0d4d\u0d1a - \u0d38\u0d41\u0d24\u0d4d\u0d24\u0d3e\u0d31\u0d3e\u0d2f\u0d41\u0d1f\u0d46  \u0d28\u0d2e\u0d38\u0d4d\u0d15\u0d3e\u0d30\u0d02  ", 95));
            pdfPage.add(new PdfPage("\u0d2c\u0d41\u0d27\u0d28\u0d4d\u200d  - \u0d15\u0d3e\u0d32\u0d24\u0d4d\u0d24\u0d46 \u0d28\u0d2e\u0d38\u0d4d\u0d15\u0d3e\u0d30\u0d02 (\u0d2a\u0d3e\u0d24\u0d3f \u0d30\u0d3e\u0d24\u0d4d\u0d30\u0d3f\u0d2f\u0d41\u0d1f\u0d46 \u0d2a\u0d4d\u0d30\u0d3e\u0d30\u0d4d\u200d\u0d24\u0d4d\u0d25\u0d28) ", 97));
            pdfPage.add(new PdfPage("\u0d2c\u0d41\u0d27\u0d28\u0d4d\u200d - \u0d2e\u0d2f\u0d4d\u0d2f\u0d32\u0d3f\u0d28\u0d4d\u0d31\u0d46 \u0d28\u0d2e\u0d38\u0d4d\u0d15\u0d3e\u0d30\u0d02 ", 104));
            pdfPage.add(new PdfPage("\u0d2c\u0d41\u0d27\u0d28\u0d4d\u200d - \u0d0e\u0d34\u0d30\u0d2f\u0d41\u0d1f\u0d46  \u0d28\u0d2e\u0d38\u0d4d\u0d15\u0d3e\u0d30\u0d02  ", 110));
            pdfPage.add(new PdfPage("\u0d2c\u0d41\u0d27\u0d28\u0d4d\u200d - \u0d09\u0d1a\u0d4d\u0d1a \u0d28\u0d2e\u0d38\u0d4d\u0d15\u0d3e\u0d30\u0d02  ", 112));
            pdfPage.add(new PdfPage("\u0d2c\u0d41\u0d27\u0d28\u0d4d\u200d - \u0d35\u0d48\u0d15\u0d41\u0d28\u0d4d\u0d28\u0d47\u0d30\u0d24\u0d4d\u0d24\u0d46 \u0d28\u0d2e\u0d38\u0d4d\u0d15\u0d3e\u0d30\u0d02  ", 113));
            pdfPage.add(new PdfPage("\u0d2c\u0d41\u0d27\u0d28\u0d4d\u200d - \u0d38\u0d28\u0d4d\u0d27\u0d4d\u0d2f\u0d3e \u0d28\u0d2e\u0d38\u0d4d\u0d15\u0d3e\u0d30\u0d02  ", 114));
            pdfPage.add(new PdfPage("\u0d2c\u0d41\u0d27\u0d28\u0d4d\u200d - \u0d38\u0d41\u0d24\u0d4d\u0d24\u0d3e\u0d31\u0d3e\u0d2f\u0d41\u0d1f\u0d46  \u0d28\u0d2e\u0d38\u0d4d\u0d15\u0d3e\u0d30\u0d02  ", 120));
            pdfPage.add(new PdfPage("\u0d35\u0d4d\u0d2f\u0d3e\u0d34\u0d02  - \u0d15\u0d3e\u0d32\u0d24\u0d4d\u0d24\u0d46 \u0d28\u0d2e\u0d38\u0d4d\u0d15\u0d3e\u0d30\u0d02 (\u0d2a\u0d3e\u0d24\u0d3f \u0d30\u0d3e\u0d24\u0d4d\u0d30\u0d3f\u0d2f\u0d41\u0d1f\u0d46 \u0d2a\u0d4d\u0d30\u0d3e\u0d30\u0d4d\u200d\u0d24\u0d4d\u0d25\u0d28) ", 122));
            pdfPage.add(new PdfPage("\u0d35\u0d4d\u0d2f\u0d3e\u0d34\u0d02 - \u0d2e\u0d2f\u0d4d\u0d2f\u0d32\u0d3f\u0d28\u0d4d\u0d31\u0d46 \u0d28\u0d2e\u0d38\u0d4d\u0d15\u0d3e\u0d30\u0d02", 128));
            pdfPage.add(new PdfPage("\u0d35\u0d4d\u0d2f\u0d3e\u0d34\u0d02 - \u0d0e\u0d34\u0d30\u0d2f\u0d41\u0d1f\u0d46  \u0d28\u0d2e\u0d38\u0d4d\u0d15\u0d3e\u0d30\u0d02  ", 133));
            pdfPage.add(new PdfPage("\u0d35\u0d4d\u0d2f\u0d3e\u0d34\u0d02 - \u0d09\u0d1a\u0d4d\u0d1a \u0d28\u0d2e\u0d38\u0d4d\u0d15\u0d3e\u0d30\u0d02  ", 135));
            pdfPage.add(new PdfPage("\u0d35\u0d4d\u0d2f\u0d3e\u0d34\u0d02 - \u0d35\u0d48\u0d15\u0d41\u0d28\u0d4d\u0d28\u0d47\u0d30\u0d24\u0d4d\u0d24\u0d46 \u0d28\u0d2e\u0d38\u0d4d\u0d15\u0d3e\u0d30\u0d02  ", 135));
            pdfPage.add(new PdfPage("\u0d35\u0d4d\u0d2f\u0d3e\u0d34\u0d02 - \u0d38\u0d28\u0d4d\u0d27\u0d4d\u0d2f\u0d3e \u0d28\u0d2e\u0d38\u0d4d\u0d15\u0d3e\u0d30\u0d02  ", 136));
            pdfPage.add(new PdfPage("\u0d35\u0d4d\u0d2f\u0d3e\u0d34\u0d02 - \u0d38\u0d41\u0d24\u0d4d\u0d24\u0d3e\u0d31\u0d3e\u0d2f\u0d41\u0d1f\u0d46  \u0d28\u0d2e\u0d38\u0d4d\u0d15\u0d3e\u0d30\u0d02  ", 142));
            pdfPage.add(new PdfPage("\u0d35\u0d46\u0d33\u0d4d\u0d33\u0d3f   - \u0d15\u0d3e\u0d32\u0d24\u0d4d\u0d24\u0d46 \u0d28\u0d2e\u0d38\u0d4d\u0d15\u0d3e\u0d30\u0d02 (\u0d2a\u0d3e\u0d24\u0d3f \u0d30\u0d3e\u0d24\u0d4d\u0d30\u0d3f\u0d2f\u0d41\u0d1f\u0d46 \u0d2a\u0d4d\u0d30\u0d3e\u0d30\u0d4d\u200d\u0d24\u0d4d\u0d25\u0d28) ", 143));
            pdfPage.add(new PdfPage("\u0d35\u0d46\u0d33\u0d4d\u0d33\u0d3f   - \u0d2e\u0d2f\u0d4d\u0d2f\u0d32\u0d3f\u0d28\u0d4d\u0d31\u0d46 \u0d28\u0d2e\u0d38\u0d4d\u0d15\u0d3e\u0d30\u0d02 ", 150));
            pdfPage.add(new PdfPage("\u0d35\u0d46\u0d33\u0d4d\u0d33\u0d3f   - \u0d0e\u0d34\u0d30\u0d2f\u0d41\u0d1f\u0d46  \u0d28\u0d2e\u0d38\u0d4d\u0d15\u0d3e\u0d30\u0d02  ", 156));
            pdfPage.add(new PdfPage("\u0d35\u0d46\u0d33\u0d4d\u0d33\u0d3f   - \u0d09\u0d1a\u0d4d\u0d1a \u0d28\u0d2e\u0d38\u0d4d\u0d15\u0d3e\u0d30\u0d02  ", 157));
            pdfPage.add(new PdfPage("\u0d35\u0d46\u0d33\u0d4d\u0d33\u0d3f   - \u0d35\u0d48\u0d15\u0d41\u0d28\u0d4d\u0d28\u0d47\u0d30\u0d24\u0d4d\u0d24\u0d46 \u0d28\u0d2e\u0d38\u0d4d\u0d15\u0d3e\u0d30\u0d02  ", 158));
            pdfPage.add(new PdfPage("\u0d35\u0d46\u0d33\u0d4d\u0d33\u0d3f   - \u0d38\u0d28\u0d4d\u0d27\u0d4d\u0d2f\u0d3e \u0d28\u0d2e\u0d38\u0d4d\u0d15\u0d3e\u0d30\u0d02  ", 159));
            pdfPage.add(new PdfPage("\u0d35\u0d46\u0d33\u0d4d\u0d33\u0d3f   - \u0d38\u0d41\u0d24\u0d4d\u0d24\u0d3e\u0d31\u0d3e\u0d2f\u0d41\u0d1f\u0d46  \u0d28\u0d2e\u0d38\u0d4d\u0d15\u0d3e\u0d30\u0d02  ", 164));
            pdfPage.add(new PdfPage("\u0d36\u0d28\u0d3f    - \u0d15\u0d3e\u0d32\u0d24\u0d4d\u0d24\u0d46 \u0d28\u0d2e\u0d38\u0d4d\u0d15\u0d3e\u0d30\u0d02 (\u0d2a\u0d3e\u0d24\u0d3f \u0d30\u0d3e\u0d24\u0d4d\u0d30\u0d3f\u0d2f\u0d41\u0d1f\u0d46 \u0d2a\u0d4d\u0d30\u0d3e\u0d30\u0d4d\u200d\u0d24\u0d4d\u0d25\u0d28) ", 166));
            pdfPage.add(new PdfPage("\u0d36\u0d28\u0d3f    - \u0d2e\u0d2f\u0d4d\u0d2f\u0d32\u0d3f\u0d28\u0d4d\u0d31\u0d46 \u0d28\u0d2e\u0d38\u0d4d\u0d15\u0d3e\u0d30\u0d02 ", 172));
            pdfPage.add(new PdfPage("\u0d36\u0d28\u0d3f    - \u0d0e\u0d34\u0d30\u0d2f\u0d41\u0d1f\u0d46  \u0d28\u0d2e\u0d38\u0d4d\u0d15\u0d3e\u0d30\u0d02  ", 178));
            pdfPage.add(new PdfPage("\u0d36\u0d28\u0d3f    - \u0d09\u0d1a\u0d4d\u0d1a \u0d28\u0d2e\u0d38\u0d4d\u0d15\u0d3e\u0d30\u0d02  ", 179));
            pdfPage.add(new PdfPage("\u0d36\u0d28\u0d3f    - \u0d35\u0d48\u0d15\u0d41\u0d28\u0d4d\u0d28\u0d47\u0d30\u0d24\u0d4d\u0d24\u0d46 \u0d28\u0d2e\u0d38\u0d4d\u0d15\u0d3e\u0d30\u0d02  ", 180));
            pdfPage.add(new PdfPage("\u0d26\u0d41\u0d03\u0d16 \u0d36\u0d28\u0d3f    - \u0d35\u0d48\u0d15\u0d41\u0d28\u0d4d\u0d28\u0d47\u0d30\u0d24\u0d4d\u0d24\u0d46 \u0d28\u0d2e\u0d38\u0d4d\u0d15\u0d3e\u0d30\u0d02  ", 183));

        } else if (book == 2) {
            // Second fixed table, built the same way: a label and the 1-based page where it
            // starts.
            pdfPage.add(new PdfPage("\u0d15\u0d4c\u0d2e\u0d3e", 1));
            pdfPage.add(new PdfPage("\u0d35\u0d3f. \u0d2e\u0d3e\u0d2e\u0d4b\u0d26\u0d40\u0d38\u0d3e", 5));
            pdfPage.add(new PdfPage("\u0d35\u0d35\u0d3f\u0d36\u0d4d\u0d35\u0d3e\u0d38\u0d2a\u0d4d\u0d30\u0d2e\u0d3e\u0d23\u0d02", 15));
            pdfPage.add(new PdfPage("\u0d35\u0d3f. \u0d35\u0d3f\u0d35\u0d3e\u0d39\u0d02", 28));
            pdfPage.add(new PdfPage("\u0d06\u0d36\u0d40\u0d30\u0d4d\u0d35\u0d3e\u0d26\u0d02", 65));
            pdfPage.add(new PdfPage("\u0d2a\u0d4d\u0d30\u0d38\u0d35 \u0d38\u0d4d\u0d24\u0d4b\u0d24\u0d4d\u0d30 \u0d36\u0d41\u0d36\u0d4d\u0d30\u0d41\u0d37", 66));
            pdfPage.add(new PdfPage("\u0d2d\u0d3e\u0d35\u0d28 \u0d35\u0d3e\u0d34\u0d4d\u0d35\u0d4d", 76));
            pdfPage.add(new PdfPage("\u0d30\u0d4b\u0d17\u0d3f\u0d15\u0d33\u0d4d\u200d\u0d15\u0d4d\u0d15\u0d4d \u0d35\u0d47\u0d23\u0d4d\u0d1f\u0d3f\u0d2f\u0d41\u0d33\u0d4d\u0d33 \u0d12\u0d28\u0d4d\u0d28\u0d3e\u0d02 \u0d36\u0d41\u0d36\u0d4d\u0d30\u0d42\u0d37 \u0d15\u0d4d\u0d30\u0d2e\u0d02", 96));
            pdfPage.add(new PdfPage("\u0d39\u0d41\u0d24\u0d4d\u0d24\u0d3e\u0d2e\u0d4d\u0d2e\u0d3e", 113));
            pdfPage.add(new PdfPage("\u0d30\u0d4b\u0d17\u0d3f\u0d15\u0d33\u0d4d\u200d\u0d15\u0d4d\u0d15\u0d4d \u0d35\u0d47\u0d23\u0d4d\u0d1f\u0d3f\u0d2f\u0d41\u0d33\u0d4d\u0d33 \u0d30\u0d23\u0d4d\u0d1f\u0d3e\u0d02 \u0d36\u0d41\u0d36\u0d4d\u0d30\u0d42\u0d37 \u0d15\u0d4d\u0d30\u0d2e\u0d02", 114));
            pdfPage.add(new PdfPage("\u0d36\u0d35\u0d38\u0d02\u0d38\u0d4d\u0d15\u0d3e\u0d30 \u0d36\u0d41\u0d36\u0d4d\u0d30\u0d42\u0d37 \u0d15\u0d4d\u0d30\u0d2e\u0d02- \u0d12\u0d28\u0d4d\u0d28\u0d3e\u0d02 \u0d36\u0d41\u0d36\u0d4d\u0d30\u0d42\u0d37", 134));
            pdfPage.add(new PdfPage("\u0d36\u0d35\u0d38\u0d02\u0d38\u0d4d\u0d15\u0d3e\u0d30 \u0d36\u0d41\u0d36\u0d4d\u0d30\u0d42\u0d37 \u0d15\u0d4d\u0d30\u0d2e\u0d02- \u0d30\u0d23\u0d4d\u0d1f\u0d3e\u0d02 \u0d36\u0d41\u0d36\u0d4d\u0d30\u0d42\u0d37", 151));
            pdfPage.add(new PdfPage("\u0d2a\u0d48\u0d24\u0d19\u0d4d\u0d19\u0d33\u0d41\u0d1f\u0d46 \u0d36\u0d35\u0d38\u0d02\u0d38\u0d4d\u0d15\u0d3e\u0d30 \u0d36\u0d41\u0d36\u0d4d\u0d30\u0d42\u0d37 \u0d15\u0d4d\u0d30\u0d2e\u0d02", 193));
            pdfPage.add(new PdfPage("\u0d06\u0d24\u0d4d\u0d2e\u0d39\u0d24\u0d4d\u0d2f \u0d1a\u0d46\u0d2f\u0d4d\u0d24\u0d35\u0d30\u0d46 \u0d38\u0d02\u0d38\u0d4d\u0d15\u0d4d\u0d15\u0d30\u0d3f\u0d15\u0d4d\u0d15\u0d41\u0d28\u0d4d\u0d28\u0d24\u0d3f\u0d28\u0d41\u0d33\u0d4d\u0d33 \u0d36\u0d41\u0d36\u0d4d\u0d30\u0d42\u0d37 \u0d15\u0d4d\u0d30\u0d2e\u0d02", 210));
            pdfPage.add(new PdfPage("\u0d17\u0d40\u0d24\u0d19\u0d4d\u0d19\u0d33\u0d4d\u200d", 226));
        } else {
            // Only the first fifty songs go in at start-up; the sheet's scroll listener appends
            // the rest.
            loaddata(0, 50);
        }

    }

    /**
     * Appends index entries from, inclusive, up to to, exclusive, as "songNo. title" labels. Each
     * page is the index's page number minus 9. For example, an entry with page 20 becomes page 11,
     * and the click listener then jumps to viewer index 10.
     */
    private void loaddata(int from, int to) {
        for (int i = from; i < to; i++) {
            pdfPage.add(new PdfPage(kristeeya_index.get(i).getSongNo() + ". " + kristeeya_index.get(i).getTitle(), kristeeya_index.get(i).getPageNo() - 9));
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Adds the page-filter action to the toolbar from R.menu.nmaskaram.
        getMenuInflater().inflate(R.menu.nmaskaram, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every other item still reaches the return true below, so this method reports all items
        // as handled.
        if (item.getItemId() == R.id.action_page_filter) {
            // The sheet's layout is inflated fresh on each selection, with no parent, because it
            // is then given to the dialog.
            View view = getLayoutInflater().inflate(R.layout.namaskaram_pages, null);
            RecyclerView mRecyclerView = view.findViewById(R.id.mRecyclerView);
            mRecyclerView.setHasFixedSize(true);
            layoutmanager = new LinearLayoutManager(context);
            mRecyclerView.setLayoutManager(layoutmanager);
            // Lazy loading for the song book. When scrolling leaves the last row visible and
            // isLastPage is false, the next fifty entries are appended, or only the remainder near
            // the end. For example, with 120 songs: 50 are shown first; 50 + 50 = 100 < 120 loads
            // rows 50 to 99; then 100 + 50 = 150 is not below 120, so rows 100 to 119 are loaded
            // and isLastPage is set.
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // mAdapter is already set by then, because setAdapter below runs before the
                    // sheet is shown and the list can scroll.
                    int pos = layoutmanager.findLastVisibleItemPosition();

                    // load the next batch of songs once the end of the list is reached
                    if (pos == mAdapter.getItemCount() - 1 && !isLastPage) {
                        // The fixed books have full tables already, so for them this listener adds
                        // nothing.
                        if (pdf.equals("kristeeya_keerthanam.pdf")) {
                            if (pdfPage.size() + 50 < kristeeya_index.size()) {
                                loaddata(pdfPage.size(), pdfPage.size() + 50);
                            } else {
                                // The end bound works out to kristeeya_index.size(), so this loads
                                // exactly the rows that are left.
                                loaddata(pdfPage.size(), pdfPage.size() + (kristeeya_index.size() - pdfPage.size()));
                                isLastPage = true;
                            }
                            // The whole list is refreshed, because rows were appended to the list
                            // the adapter already holds.
                            mAdapter.notifyDataSetChanged();
                        }

                    }
                }
            });
            // The adapter is stored in mAdapter inside the setAdapter call, so the scroll listener
            // counts the rows of this sheet's adapter.
            mRecyclerView.setAdapter(mAdapter = new PdfPageAdapter(pdfPage, new PdfPageAdapter.ItemAdapterListener() {
                @Override
                public void onClick(int pos) {
                    // The current page is saved before jumpTo changes it.
                    back = pdfView.getCurrentPage();
                    pdfView.jumpTo(pdfPage.get(pos).getPage_no() - 1);
                    sheetDialog.dismiss();
                }
            }));
            // The dialog is created after the listener that dismisses it, which is fine because
            // clicks can only come once it is shown.
            sheetDialog = new BottomSheetDialog(this);
            sheetDialog.setContentView(view);
            sheetDialog.show();

        }
        return true;
    }

    /**
     * Opens the asset named by pdf in the view. Pages scroll vertically with swipe and double-tap
     * zoom on, and it starts at the first page. Annotations are not rendered, no scroll handle or
     * password is used, and pages are set 1 apart.
     */
    private void OnPdfView() {
        pdfView = findViewById(R.id.pdfview);
        // Best-quality rendering is set on the view before loading starts.
        pdfView.useBestQuality(true);
        pdfView.fromAsset(pdf)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .enableAnnotationRendering(false)
                .password(null)
                .scrollHandle(null)
                .enableAntialiasing(true)
                .spacing(1)
                .load();
    }


}
