package geo;

import java.awt.Graphics;

/** Droite d'equation a.x + b.y + c = 0. */
public class Droite {

    double a,b,c;

    public Droite (double a, double b, double c) {
        MAJ(a,b,c);
    }

    public void MAJ (double a, double b, double c) {
        this.a=a; this.b=b; this.c=c;
    }

    // projection orthogonale du point (x,y) sur la droite
    Pt projection (double x, double y) {
        // Example: for y=x (a=1, b=-1, c=0) and the point (3,1), k=2/2=1, giving (2,2). If a and b
        // are both zero, the result is NaN.
        double k=(a*x+b*y+c)/(a*a+b*b);
        return new Pt(x-a*k,y-b*k);
    }

    // trace la droite d'un bord a l'autre de la zone
    public void trace (String nom, Repere R, Graphics g) {
        // A zero b means a vertical line, and then a must be nonzero.
        if (b != 0) {
            double x1=R.x(0);
            double x2=R.x(R.XMAX);
            g.drawLine(0,R.Y(-(a*x1+c)/b),R.XMAX,R.Y(-(a*x2+c)/b));
        } else {
            // droite verticale x=-c/a
            int X=R.X(-c/a);
            g.drawLine(X,0,X,R.YMAX);
        }
        Pt p=projection(0.0,0.0);
        g.drawString(nom,R.X(p.x)+5,R.Y(p.y)-5);
    }
}
