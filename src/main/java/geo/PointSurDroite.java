package geo;

/** Point libre qui reste sur une droite. */
public class PointSurDroite extends PointLibre {

    Droite d;

    public PointSurDroite (double x, double y, Droite d) {
        super(x,y);
        this.d=d;
    }

    // suit la projection de la souris sur la droite
    public void bouge (int X, int Y, Repere R) {
        if (deplace) {
            // The mouse pixel is turned into plane coordinates and then projected, so the dragged
            // point stays on d.
            Pt p=d.projection(R.x(X),R.y(Y));
            MAJ(p.x,p.y);
        }
    }
}
