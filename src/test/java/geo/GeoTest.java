/*
 * Checks geo's projection, hit zone and mouse-follow rules on a fixed frame with origin pixel
 * (400,250), 50 pixels per x unit and 25 per y unit.
 */
package geo;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Regles de geometrie sur lesquelles reposent les deplacements a la souris. */
class GeoTest {

    Repere R=new Repere(400,250,800,500,50.0,25.0);

    @Test
    void projectionSurLaDroite() {
        PointSurDroite A=new PointSurDroite(0.0,0.0,new Droite(1.0,-1.0,0.0));  // y=x
        A.deplace=true;
        // For y=x, k=(3-1)/2=1, so (3,1) projects to (2,2).
        A.bouge(R.X(3.0),R.Y(1.0),R);
        assertEquals(2.0,A.x,1e-12);
        assertEquals(2.0,A.y,1e-12);
    }

    @Test
    void zone() {
        PointLibre A=new PointLibre(1.0,-2.0);   // pixel (450,300)
        // Offsets of 2 and 3 pixels are inside the 5-pixel zone; 10 pixels is outside.
        assertTrue(A.zone(452,297,R));
        assertFalse(A.zone(460,300,R));
        assertFalse(A.zone(450,290,R));
    }

    @Test
    void bougeSeulementEnDeplacement() {
        PointLibre A=new PointLibre(1.0,1.0);
        // Pixel (500,200) maps to ((500-400)/50,(250-200)/25)=(2,2), applied only once deplace is
        // true.
        A.bouge(500,200,R);
        assertEquals(1.0,A.x);
        A.deplace=true;
        A.bouge(500,200,R);
        assertEquals(2.0,A.x);
        assertEquals(2.0,A.y);
    }
}
