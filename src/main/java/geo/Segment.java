package geo;

import java.awt.Graphics;

/** Segment [AB]. */
public class Segment {

    Pt A,B;

    public Segment (Pt A, Pt B) {
        MAJ(A,B);
    }

    public void MAJ (Pt A, Pt B) {
        this.A=A; this.B=B;
    }

    // trace le segment et ecrit son nom en son milieu
    public void trace (String nom, Repere R, Graphics g) {
        g.drawLine(R.X(A.x),R.Y(A.y),R.X(B.x),R.Y(B.y));
        // The label sits 5 pixels right of and above the midpoint, and the integer division
        // truncates.
        g.drawString(nom,(R.X(A.x)+R.X(B.x))/2+5,(R.Y(A.y)+R.Y(B.y))/2-5);
    }
}
