package geo;

/** Point que l'on peut deplacer a la souris. */
public class PointLibre extends Pt {

    public boolean deplace;   // vrai pendant le deplacement du point

    public PointLibre (double x, double y) {
        super(x,y);
    }

    // vrai si le pixel (X,Y) est proche du point
    public boolean zone (int X, int Y, Repere R) {
        // The hit area is a square reaching 5 pixels from the point on each axis.
        return Math.abs(X-R.X(x)) <= 5 && Math.abs(Y-R.Y(y)) <= 5;
    }

    // amene le point sous la souris s'il est en deplacement
    public void bouge (int X, int Y, Repere R) {
        // While deplace is false the point stays where it is.
        if (deplace)
            MAJ(R.x(X),R.y(Y));
    }
}
