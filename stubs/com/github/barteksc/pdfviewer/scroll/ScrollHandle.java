// Stand-in for android-pdf-viewer (com.github.barteksc), which is not served and renders natively.
package com.github.barteksc.pdfviewer.scroll;

/**
 * The scroll handle type a PDFView can be given; the stand-in draws none.
 */
public interface ScrollHandle {
}
