/*
 * Lays out one screen's views in code, in the style of a B4A designer script. LS_320x480_1 looks
 * up named views in a shared map and sets their left, top, width and height from the screen width,
 * height and scale. Many lines read the edges of views placed by earlier lines, so the order of
 * statements matters: a view must be positioned before any later line reads its edges. LS_general
 * only sets a scale rate and passes the whole map to LayoutBuilder.scaleAll. Every key looked up
 * must be in the map, because the vw field of the result is used directly and a missing key ends
 * in a NullPointerException.
 */
package com.talrodex.precisiongpsfree.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_1 {
    /**
     * Builds a stacked layout: a row of buttons and labels at the top, then rows of label pairs, a
     * bar, two average rows, and a plot panel that fills the remaining height. After that it
     * centres two pop-up panels and stretches the settings views. Positions are worked out
     * directly from width, height and scale; the (int) casts truncate toward zero. For example,
     * with width 320 and height 480, 0.021 * height is 10.08, which becomes a top of 10.
     */
    public static void LS_320x480_1(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        // Sets the LayoutBuilder scale rate, but this method never calls scaleAll, so the rate
        // does not affect any value computed below.
        LayoutBuilder.setScaleRate(0.3);
        views.get("pnlmain").vw.setLeft((int)(0.0 * scale));
        // 1.0 * width - 0.0 * scale is exactly width, so pnlmain spans its parent's full width
        // from left 0; the next two lines do the same for height.
        views.get("pnlmain").vw.setWidth((int)(1.0 * width - 0.0 * scale));
        views.get("pnlmain").vw.setTop((int)(0.0 * scale));
        views.get("pnlmain").vw.setHeight((int)(1.0 * height - 0.0 * scale));
        views.get("btnstart").vw.setTop((int)(0.021 * height));
        // The pattern setHeight(top + ownHeight - top) leaves the view's current height as it was
        // after its top moves. Nearly every setWidth/setHeight below uses this same pattern to
        // keep a size while an edge moves.
        views.get("btnstart").vw.setHeight((int)(0.021 * height + views.get("btnstart").vw.getHeight() - 0.021 * height));
        views.get("btnstart").vw.setLeft((int)(0.021 * width));
        views.get("btnstart").vw.setWidth((int)(0.021 * width + views.get("btnstart").vw.getWidth() - 0.021 * width));
        // btnreset starts 2% of width to the right of btnstart's right edge, so btnstart must
        // already be placed. Example: width 320, btnstart left 6 and width 100 gives 6.4 + 106 =
        // 112.4, which becomes 112.
        views.get("btnreset").vw.setLeft((int)(0.02 * width + (views.get("btnstart").vw.getWidth() + views.get("btnstart").vw.getLeft())));
        views.get("btnreset").vw.setWidth((int)(0.02 * width + (views.get("btnstart").vw.getWidth() + views.get("btnstart").vw.getLeft()) + views.get("btnreset").vw.getWidth() - (0.02 * width + (views.get("btnstart").vw.getWidth() + views.get("btnstart").vw.getLeft()))));
        // btnreset shares btnstart's top, so the two buttons line up in one row.
        views.get("btnreset").vw.setTop(views.get("btnstart").vw.getTop());
        views.get("btnreset").vw.setHeight(views.get("btnstart").vw.getTop() + views.get("btnreset").vw.getHeight() - views.get("btnstart").vw.getTop());
        // Right-aligns lblroundval so that its right edge sits at 96.9% of width. Example: width
        // 320 and label width 60 give (int)(310.08 - 60) = 250. The next line keeps its width.
        views.get("lblroundval").vw.setLeft((int)(0.9690000000000001 * width - views.get("lblroundval").vw.getWidth()));
        views.get("lblroundval").vw.setWidth((int)(0.9690000000000001 * width - (0.9690000000000001 * width - views.get("lblroundval").vw.getWidth())));
        views.get("lblroundval").vw.setTop(views.get("btnstart").vw.getTop());
        views.get("lblroundval").vw.setHeight(views.get("btnstart").vw.getTop() + views.get("lblroundval").vw.getHeight() - views.get("btnstart").vw.getTop());
        // lblround sits directly left of lblroundval, so its right edge touches lblroundval's left
        // edge.
        views.get("lblround").vw.setLeft(views.get("lblroundval").vw.getLeft() - views.get("lblround").vw.getWidth());
        views.get("lblround").vw.setWidth(views.get("lblroundval").vw.getLeft() - (views.get("lblroundval").vw.getLeft() - views.get("lblround").vw.getWidth()));
        views.get("lblround").vw.setTop(views.get("lblroundval").vw.getTop());
        // lblround takes lblroundval's height rather than keeping its own, since the expression
        // reduces to lblroundval.getHeight().
        views.get("lblround").vw.setHeight(views.get("lblroundval").vw.getTop() + views.get("lblroundval").vw.getHeight() - views.get("lblroundval").vw.getTop());
        // Starts the second row 1% of height below btnstart's bottom edge. With height 480 that
        // gap is 4.8, which truncates with the sum.
        views.get("lblbat").vw.setTop((int)(views.get("btnstart").vw.getHeight() + views.get("btnstart").vw.getTop() + 0.01 * height));
        views.get("lblbat").vw.setHeight((int)(views.get("btnstart").vw.getHeight() + views.get("btnstart").vw.getTop() + 0.01 * height + views.get("lblbat").vw.getHeight() - (views.get("btnstart").vw.getHeight() + views.get("btnstart").vw.getTop() + 0.01 * height)));
        views.get("lblbat").vw.setLeft(views.get("btnstart").vw.getLeft());
        views.get("lblbat").vw.setWidth(views.get("btnstart").vw.getLeft() + views.get("lblbat").vw.getWidth() - views.get("btnstart").vw.getLeft());
        views.get("lblbattxt").vw.setTop(views.get("lblbat").vw.getTop());
        views.get("lblbattxt").vw.setHeight(views.get("lblbat").vw.getTop() + views.get("lblbat").vw.getHeight() - views.get("lblbat").vw.getTop());
        // lblbattxt begins at lblbat's right edge, and its own width is kept.
        views.get("lblbattxt").vw.setLeft(views.get("lblbat").vw.getWidth() + views.get("lblbat").vw.getLeft());
        views.get("lblbattxt").vw.setWidth(views.get("lblbat").vw.getLeft() + views.get("lblbat").vw.getWidth() + views.get("lblbattxt").vw.getWidth() - (views.get("lblbat").vw.getWidth() + views.get("lblbat").vw.getLeft()));
        // lbltimeval must be right-aligned before lbltime is placed, because lbltime's width is
        // measured up to lbltimeval's left edge.
        views.get("lbltimeval").vw.setLeft((int)(0.9690000000000001 * width - views.get("lbltimeval").vw.getWidth()));
        views.get("lbltimeval").vw.setWidth((int)(0.9690000000000001 * width - (0.9690000000000001 * width - views.get("lbltimeval").vw.getWidth())));
        views.get("lbltimeval").vw.setTop(views.get("lblbat").vw.getTop());
        views.get("lbltimeval").vw.setHeight(views.get("lblbat").vw.getTop() + views.get("lblbat").vw.getHeight() - views.get("lblbat").vw.getTop());
        views.get("lbltime").vw.setLeft(views.get("lblbattxt").vw.getWidth() + views.get("lblbattxt").vw.getLeft());
        // lbltime fills the gap between lblbattxt's right edge and lbltimeval's left edge.
        // Example: those edges at 120 and 250 give a width of 130.
        views.get("lbltime").vw.setWidth(views.get("lbltimeval").vw.getLeft() - (views.get("lblbattxt").vw.getWidth() + views.get("lblbattxt").vw.getLeft()));
        views.get("lbltime").vw.setTop(views.get("lblbat").vw.getTop());
        views.get("lbltime").vw.setHeight(views.get("lblbat").vw.getTop() + views.get("lblbat").vw.getHeight() - views.get("lblbat").vw.getTop());
        // Each data row below starts exactly at the bottom edge of the row above, with no gap.
        views.get("lblcurlat").vw.setTop(views.get("lbltime").vw.getHeight() + views.get("lbltime").vw.getTop());
        views.get("lblcurlat").vw.setHeight(views.get("lbltime").vw.getTop() + views.get("lbltime").vw.getHeight() + views.get("lblcurlat").vw.getHeight() - (views.get("lbltime").vw.getHeight() + views.get("lbltime").vw.getTop()));
        views.get("lblcurlat").vw.setLeft(views.get("btnstart").vw.getLeft());
        views.get("lblcurlat").vw.setWidth(views.get("btnstart").vw.getLeft() + views.get("lblcurlat").vw.getWidth() - views.get("btnstart").vw.getLeft());
        views.get("lbllat").vw.setTop(views.get("lblcurlat").vw.getTop());
        views.get("lbllat").vw.setHeight(views.get("lblcurlat").vw.getTop() + views.get("lblcurlat").vw.getHeight() - views.get("lblcurlat").vw.getTop());
        views.get("lbllat").vw.setLeft(views.get("lblcurlat").vw.getWidth() + views.get("lblcurlat").vw.getLeft());
        // lbllat stretches from lblcurlat's right edge to 96.9% of width, so the value column ends
        // at the same right margin as the right-aligned labels.
        views.get("lbllat").vw.setWidth((int)(0.9690000000000001 * width - (views.get("lblcurlat").vw.getWidth() + views.get("lblcurlat").vw.getLeft())));
        views.get("lblcurlong").vw.setTop(views.get("lblcurlat").vw.getHeight() + views.get("lblcurlat").vw.getTop());
        views.get("lblcurlong").vw.setHeight(views.get("lblcurlat").vw.getTop() + views.get("lblcurlat").vw.getHeight() + views.get("lblcurlong").vw.getHeight() - (views.get("lblcurlat").vw.getHeight() + views.get("lblcurlat").vw.getTop()));
        views.get("lblcurlong").vw.setLeft(views.get("lblcurlat").vw.getLeft());
        // lblcurlong copies lblcurlat's width, because the expression reduces to
        // lblcurlat.getWidth(). This keeps the caption column the same width.
        views.get("lblcurlong").vw.setWidth(views.get("lblcurlat").vw.getLeft() + views.get("lblcurlat").vw.getWidth() - views.get("lblcurlat").vw.getLeft());
        views.get("lbllong").vw.setTop(views.get("lblcurlong").vw.getTop());
        views.get("lbllong").vw.setHeight(views.get("lblcurlong").vw.getTop() + views.get("lblcurlong").vw.getHeight() - views.get("lblcurlong").vw.getTop());
        views.get("lbllong").vw.setLeft(views.get("lblcurlong").vw.getWidth() + views.get("lblcurlong").vw.getLeft());
        // lbllong ends at the same 96.9% right margin as lbllat.
        views.get("lbllong").vw.setWidth((int)(0.9690000000000001 * width - (views.get("lblcurlong").vw.getWidth() + views.get("lblcurlong").vw.getLeft())));
        views.get("lblcuralt").vw.setTop(views.get("lblcurlong").vw.getHeight() + views.get("lblcurlong").vw.getTop());
        views.get("lblcuralt").vw.setHeight(views.get("lblcurlong").vw.getTop() + views.get("lblcurlong").vw.getHeight() + views.get("lblcuralt").vw.getHeight() - (views.get("lblcurlong").vw.getHeight() + views.get("lblcurlong").vw.getTop()));
        views.get("lblcuralt").vw.setLeft(views.get("lblcurlong").vw.getLeft());
        // Unlike lblcurlong, lblcuralt keeps its own width; only its left edge is aligned to the
        // column.
        views.get("lblcuralt").vw.setWidth(views.get("lblcurlong").vw.getLeft() + views.get("lblcuralt").vw.getWidth() - views.get("lblcurlong").vw.getLeft());
        views.get("lblaltitude").vw.setTop(views.get("lblcuralt").vw.getTop());
        views.get("lblaltitude").vw.setHeight(views.get("lblcuralt").vw.getTop() + views.get("lblcuralt").vw.getHeight() - views.get("lblcuralt").vw.getTop());
        views.get("lblaltitude").vw.setLeft(views.get("lblcuralt").vw.getWidth() + views.get("lblcuralt").vw.getLeft());
        // lblaltitude follows lblcuralt on the same row, and its own width is kept.
        views.get("lblaltitude").vw.setWidth(views.get("lblcuralt").vw.getLeft() + views.get("lblcuralt").vw.getWidth() + views.get("lblaltitude").vw.getWidth() - (views.get("lblcuralt").vw.getWidth() + views.get("lblcuralt").vw.getLeft()));
        views.get("lblcuraccval").vw.setTop(views.get("lblcuralt").vw.getTop());
        views.get("lblcuraccval").vw.setHeight(views.get("lblcuralt").vw.getTop() + views.get("lblcuralt").vw.getHeight() - views.get("lblcuralt").vw.getTop());
        // The altitude row also holds a right-aligned lblcuraccval, with lblcuracc placed directly
        // to its left on the next lines.
        views.get("lblcuraccval").vw.setLeft((int)(0.9690000000000001 * width - views.get("lblcuraccval").vw.getWidth()));
        views.get("lblcuraccval").vw.setWidth((int)(0.9690000000000001 * width - (0.9690000000000001 * width - views.get("lblcuraccval").vw.getWidth())));
        views.get("lblcuracc").vw.setTop(views.get("lblcuralt").vw.getTop());
        views.get("lblcuracc").vw.setHeight(views.get("lblcuralt").vw.getTop() + views.get("lblcuralt").vw.getHeight() - views.get("lblcuralt").vw.getTop());
        views.get("lblcuracc").vw.setLeft(views.get("lblcuraccval").vw.getLeft() - views.get("lblcuracc").vw.getWidth());
        views.get("lblcuracc").vw.setWidth(views.get("lblcuraccval").vw.getLeft() - (views.get("lblcuraccval").vw.getLeft() - views.get("lblcuracc").vw.getWidth()));
        // satbar starts 4 * scale below the altitude row's bottom edge.
        views.get("satbar").vw.setTop((int)(4.0 * scale + (views.get("lblcuralt").vw.getHeight() + views.get("lblcuralt").vw.getTop())));
        // The height term uses 5.0 * scale while the top uses 4.0 * scale, so satbar grows by one
        // scale unit. Example: scale 2 and a current height of 20 give a height of 22.
        views.get("satbar").vw.setHeight((int)(5.0 * scale + (views.get("lblcuralt").vw.getHeight() + views.get("lblcuralt").vw.getTop()) + views.get("satbar").vw.getHeight() - (4.0 * scale + (views.get("lblcuralt").vw.getHeight() + views.get("lblcuralt").vw.getTop()))));
        views.get("satbar").vw.setLeft(views.get("lblcuralt").vw.getLeft());
        // satbar spans from the caption column's left edge to lblcuraccval's right edge. Both
        // edges were set above.
        views.get("satbar").vw.setWidth(views.get("lblcuraccval").vw.getLeft() + views.get("lblcuraccval").vw.getWidth() - views.get("lblcuralt").vw.getLeft());
        // lblerror is right-aligned 10 * scale inside satbar's right edge. Its top is not set
        // here. The width line that follows reduces to lblerror's current width.
        views.get("lblerror").vw.setLeft((int)(views.get("satbar").vw.getLeft() + views.get("satbar").vw.getWidth() - views.get("lblerror").vw.getWidth() - 10.0 * scale));
        views.get("lblerror").vw.setWidth((int)(views.get("satbar").vw.getWidth() + views.get("satbar").vw.getLeft() - 10.0 * scale - (views.get("satbar").vw.getLeft() + views.get("satbar").vw.getWidth() - views.get("lblerror").vw.getWidth() - 10.0 * scale)));
        // lbllatavg starts 5 * scale below satbar's bottom edge. Its height then grows by 5 *
        // scale, because the height term adds 10 * scale against a top of 5 * scale.
        views.get("lbllatavg").vw.setTop((int)(views.get("satbar").vw.getHeight() + views.get("satbar").vw.getTop() + 5.0 * scale));
        views.get("lbllatavg").vw.setHeight((int)(views.get("satbar").vw.getHeight() + views.get("satbar").vw.getTop() + 10.0 * scale + views.get("lbllatavg").vw.getHeight() - (views.get("satbar").vw.getHeight() + views.get("satbar").vw.getTop() + 5.0 * scale)));
        views.get("lbllatavg").vw.setLeft(views.get("lblcurlat").vw.getLeft());
        // lbllatavg copies lblcurlat's width, so the averages line up with the live readings.
        views.get("lbllatavg").vw.setWidth(views.get("lblcurlat").vw.getLeft() + views.get("lblcurlat").vw.getWidth() - views.get("lblcurlat").vw.getLeft());
        views.get("lbllatavgval").vw.setTop(views.get("lbllatavg").vw.getTop());
        views.get("lbllatavgval").vw.setHeight(views.get("lbllatavg").vw.getTop() + views.get("lbllatavg").vw.getHeight() - views.get("lbllatavg").vw.getTop());
        views.get("lbllatavgval").vw.setLeft(views.get("lbllatavg").vw.getWidth() + views.get("lbllatavg").vw.getLeft());
        // lbllatavgval stretches from lbllatavg's right edge to the 96.9% right margin.
        views.get("lbllatavgval").vw.setWidth((int)(0.9690000000000001 * width - (views.get("lbllatavg").vw.getWidth() + views.get("lbllatavg").vw.getLeft())));
        views.get("lbllongavg").vw.setTop(views.get("lbllatavg").vw.getHeight() + views.get("lbllatavg").vw.getTop());
        views.get("lbllongavg").vw.setHeight(views.get("lbllatavg").vw.getTop() + views.get("lbllatavg").vw.getHeight() + views.get("lbllongavg").vw.getHeight() - (views.get("lbllatavg").vw.getHeight() + views.get("lbllatavg").vw.getTop()));
        views.get("lbllongavg").vw.setLeft(views.get("lbllatavg").vw.getLeft());
        // lbllongavg copies lbllatavg's width, and lbllongavgval on the next lines copies
        // lbllatavgval's left edge and width.
        views.get("lbllongavg").vw.setWidth(views.get("lbllatavg").vw.getLeft() + views.get("lbllatavg").vw.getWidth() - views.get("lbllatavg").vw.getLeft());
        views.get("lbllongavgval").vw.setTop(views.get("lbllongavg").vw.getTop());
        views.get("lbllongavgval").vw.setHeight(views.get("lbllongavg").vw.getTop() + views.get("lbllongavg").vw.getHeight() - views.get("lbllongavg").vw.getTop());
        views.get("lbllongavgval").vw.setLeft(views.get("lbllatavgval").vw.getLeft());
        views.get("lbllongavgval").vw.setWidth(views.get("lbllatavgval").vw.getLeft() + views.get("lbllatavgval").vw.getWidth() - views.get("lbllatavgval").vw.getLeft());
        // pnlplot starts at the bottom edge of the last average row.
        views.get("pnlplot").vw.setTop(views.get("lbllongavg").vw.getHeight() + views.get("lbllongavg").vw.getTop());
        // pnlplot's height reaches to 50 * scale above pnlmain's bottom edge. Example: pnlmain
        // from 0 to 480, scale 1 and lbllongavg bottom 300 give 480 - 50 - 300 = 130.
        views.get("pnlplot").vw.setHeight((int)(views.get("pnlmain").vw.getHeight() + views.get("pnlmain").vw.getTop() - 50.0 * scale - (views.get("lbllongavg").vw.getHeight() + views.get("lbllongavg").vw.getTop())));
        views.get("pnlplot").vw.setLeft(views.get("lbllatavg").vw.getLeft());
        // pnlplot spans from the caption column's left edge to the right edge of the average value
        // column.
        views.get("pnlplot").vw.setWidth(views.get("lbllatavgval").vw.getLeft() + views.get("lbllatavgval").vw.getWidth() - views.get("lbllatavg").vw.getLeft());
        // Centres pnlproversion vertically. getHeight() returns an int, so / 2 is integer
        // division. Example: height 480 and panel height 151 give 240 - 75 = 165.
        views.get("pnlproversion").vw.setTop((int)(0.5 * height - views.get("pnlproversion").vw.getHeight() / 2));
        views.get("pnlproversion").vw.setLeft((int)(0.5 * width - views.get("pnlproversion").vw.getWidth() / 2));
        // btnproversion1 is left-aligned with lblproversion1 and keeps its own width.
        views.get("btnproversion1").vw.setLeft(views.get("lblproversion1").vw.getLeft());
        views.get("btnproversion1").vw.setWidth(views.get("lblproversion1").vw.getLeft() + views.get("btnproversion1").vw.getWidth() - views.get("lblproversion1").vw.getLeft());
        // Both buttons sit 10 * scale below lblproversion1's bottom edge, and each keeps its own
        // height.
        views.get("btnproversion1").vw.setTop((int)(views.get("lblproversion1").vw.getHeight() + views.get("lblproversion1").vw.getTop() + 10.0 * scale));
        views.get("btnproversion1").vw.setHeight((int)(views.get("lblproversion1").vw.getHeight() + views.get("lblproversion1").vw.getTop() + 10.0 * scale + views.get("btnproversion1").vw.getHeight() - (views.get("lblproversion1").vw.getHeight() + views.get("lblproversion1").vw.getTop() + 10.0 * scale)));
        // btnproversion2's right edge lines up with lblproversion1's right edge, so the two
        // buttons sit at opposite ends under the label.
        views.get("btnproversion2").vw.setLeft(views.get("lblproversion1").vw.getLeft() + views.get("lblproversion1").vw.getWidth() - views.get("btnproversion2").vw.getWidth());
        views.get("btnproversion2").vw.setWidth(views.get("lblproversion1").vw.getLeft() + views.get("lblproversion1").vw.getWidth() - (views.get("lblproversion1").vw.getLeft() + views.get("lblproversion1").vw.getWidth() - views.get("btnproversion2").vw.getWidth()));
        views.get("btnproversion2").vw.setTop((int)(views.get("lblproversion1").vw.getHeight() + views.get("lblproversion1").vw.getTop() + 10.0 * scale));
        views.get("btnproversion2").vw.setHeight((int)(views.get("lblproversion1").vw.getHeight() + views.get("lblproversion1").vw.getTop() + 10.0 * scale + views.get("btnproversion2").vw.getHeight() - (views.get("lblproversion1").vw.getHeight() + views.get("lblproversion1").vw.getTop() + 10.0 * scale)));
        // This second pop-up panel is centred the same way, with integer halving of its size.
        views.get("pnlreview").vw.setTop((int)(0.5 * height - views.get("pnlreview").vw.getHeight() / 2));
        views.get("pnlreview").vw.setLeft((int)(0.5 * width - views.get("pnlreview").vw.getWidth() / 2));
        // Its two buttons repeat the pattern above: one is left-aligned with lblreview, the other
        // right-aligned with it, and both sit 10 * scale below its bottom edge.
        views.get("btnreview1").vw.setLeft(views.get("lblreview").vw.getLeft());
        views.get("btnreview1").vw.setWidth(views.get("lblreview").vw.getLeft() + views.get("btnreview1").vw.getWidth() - views.get("lblreview").vw.getLeft());
        views.get("btnreview1").vw.setTop((int)(views.get("lblreview").vw.getHeight() + views.get("lblreview").vw.getTop() + 10.0 * scale));
        views.get("btnreview1").vw.setHeight((int)(views.get("lblreview").vw.getHeight() + views.get("lblreview").vw.getTop() + 10.0 * scale + views.get("btnreview1").vw.getHeight() - (views.get("lblreview").vw.getHeight() + views.get("lblreview").vw.getTop() + 10.0 * scale)));
        views.get("btnreview2").vw.setLeft(views.get("lblreview").vw.getLeft() + views.get("lblreview").vw.getWidth() - views.get("btnreview2").vw.getWidth());
        views.get("btnreview2").vw.setWidth(views.get("lblreview").vw.getLeft() + views.get("lblreview").vw.getWidth() - (views.get("lblreview").vw.getLeft() + views.get("lblreview").vw.getWidth() - views.get("btnreview2").vw.getWidth()));
        views.get("btnreview2").vw.setTop((int)(views.get("lblreview").vw.getHeight() + views.get("lblreview").vw.getTop() + 10.0 * scale));
        views.get("btnreview2").vw.setHeight((int)(views.get("lblreview").vw.getHeight() + views.get("lblreview").vw.getTop() + 10.0 * scale + views.get("btnreview2").vw.getHeight() - (views.get("lblreview").vw.getHeight() + views.get("lblreview").vw.getTop() + 10.0 * scale)));
        // pnlsettings fills the parent in both directions, like pnlmain.
        views.get("pnlsettings").vw.setLeft((int)(0.0 * scale));
        views.get("pnlsettings").vw.setWidth((int)(1.0 * width - 0.0 * scale));
        views.get("pnlsettings").vw.setTop((int)(0.0 * scale));
        views.get("pnlsettings").vw.setHeight((int)(1.0 * height - 0.0 * scale));
        // The next four views are stretched to full width from left 0; their vertical position and
        // height are not changed here.
        views.get("pnlscreen").vw.setLeft((int)(0.0 * scale));
        views.get("pnlscreen").vw.setWidth((int)(1.0 * width - 0.0 * scale));
        views.get("pnllanguage").vw.setLeft((int)(0.0 * scale));
        views.get("pnllanguage").vw.setWidth((int)(1.0 * width - 0.0 * scale));
        views.get("lbllanguage").vw.setLeft((int)(0.0 * scale));
        views.get("lbllanguage").vw.setWidth((int)(1.0 * width - 0.0 * scale));
        views.get("lblscreen").vw.setLeft((int)(0.0 * scale));
        views.get("lblscreen").vw.setWidth((int)(1.0 * width - 0.0 * scale));
        // radiobutton2 is right-aligned at 96.9% of width, and radiobutton1 is placed directly to
        // its left.
        views.get("radiobutton2").vw.setLeft((int)(0.9690000000000001 * width - views.get("radiobutton2").vw.getWidth()));
        views.get("radiobutton2").vw.setWidth((int)(0.9690000000000001 * width - (0.9690000000000001 * width - views.get("radiobutton2").vw.getWidth())));
        views.get("radiobutton1").vw.setLeft(views.get("radiobutton2").vw.getLeft() - views.get("radiobutton1").vw.getWidth());
        views.get("radiobutton1").vw.setWidth(views.get("radiobutton2").vw.getLeft() - (views.get("radiobutton2").vw.getLeft() - views.get("radiobutton1").vw.getWidth()));
        // spnlanguage's right edge is at 90% of width, which is further in than the 96.9% margin
        // used elsewhere. Example: width 320 and spinner width 100 give a left of 188.
        views.get("spnlanguage").vw.setLeft((int)(0.9 * width - views.get("spnlanguage").vw.getWidth()));
        views.get("spnlanguage").vw.setWidth((int)(0.9 * width - (0.9 * width - views.get("spnlanguage").vw.getWidth())));
    }

    /**
     * The generic variant does no explicit placement and depends entirely on LayoutBuilder
     * scaling.
     */
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        // The rate has to be set before scaleAll on the next line, which scales every entry in the
        // map.
        LayoutBuilder.setScaleRate(0.3);
        LayoutBuilder.scaleAll(views);
    }


}
