package geo;

import java.awt.Graphics;

/** Repere du plan : origine au pixel (X0,Y0), zone de XMAX x YMAX pixels, unites en pixels. */
public class Repere {

    public int X0,Y0;            // pixel de l'origine
    public int XMAX,YMAX;        // taille de la zone de dessin
    public double unitex,unitey; // unites des axes en pixels

    public Repere (int X0, int Y0, int XMAX, int YMAX, double unitex, double unitey) {
        MAJ(X0,Y0,XMAX,YMAX,unitex,unitey);
    }

    public void MAJ (int X0, int Y0, int XMAX, int YMAX, double unitex, double unitey) {
        this.X0=X0; this.Y0=Y0;
        this.XMAX=XMAX; this.YMAX=YMAX;
        this.unitex=unitex; this.unitey=unitey;
    }

    // colonne du pixel d'abscisse x
    public int X (double x) {
        // Rounds to the nearest pixel: with X0=400 and unitex=50, x=1 gives column 450.
        return (int)Math.rint(X0+x*unitex);
    }

    // ligne du pixel d'ordonnee y (axe des y vers le haut)
    public int Y (double y) {
        // Subtracts because screen rows grow downward: with Y0=250 and unitey=25, y=-2 gives row
        // 300.
        return (int)Math.rint(Y0-y*unitey);
    }

    // abscisse de la colonne X
    public double x (int X) {
        // This is the inverse of X without rounding. A zero unit gives infinite or NaN results.
        return (X-X0)/unitex;
    }

    // ordonnee de la ligne Y
    public double y (int Y) {
        return (Y0-Y)/unitey;
    }

    // trace les axes passant par l'origine
    public void trace (Graphics g) {
        g.drawLine(0,Y0,XMAX,Y0);
        g.drawLine(X0,0,X0,YMAX);
    }
}
