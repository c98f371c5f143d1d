package geo;

import java.awt.Graphics;

/** Point de coordonnees (x,y) dans un repere. */
public class Pt {

    public double x,y;

    public Pt (double x, double y) {
        MAJ(x,y);
    }

    public void MAJ (double x, double y) {
        this.x=x; this.y=y;
    }

    // marque le point d'une croix et ecrit son nom a cote
    public void trace (String nom, Repere R, Graphics g) {
        int X=R.X(x);
        int Y=R.Y(y);
        // This draws a 7-pixel cross centred on the point, with the name 5 pixels right of it and
        // 5 above.
        g.drawLine(X-3,Y,X+3,Y);
        g.drawLine(X,Y-3,X,Y+3);
        g.drawString(nom,X+5,Y-5);
    }
}
