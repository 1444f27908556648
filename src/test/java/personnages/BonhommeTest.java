/*
 * Tests a single Bonhomme walking in a 400 x 300 panel whose graphics are redirected into an
 * image, so that both its movement and its drawing can be checked. Each test builds a fast
 * bonhomme at height 200 and checks its position, silhouette or pixels. Tests that start its
 * thread poll with attendre and end with join, so no walker outlives its test.
 */
package personnages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static talveFen.IHMRendezVousTest.attendre;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

import org.junit.Before;
import org.junit.Test;

/**
 * tests des appels d'un bonhomme seul dans une zone de 400 x 300
 */
public class BonhommeTest {
  
  /**
   * image de 400 x 300, servie aussi comme graphique de la zone
   */
  private BufferedImage image = new BufferedImage(400, 300,
      BufferedImage.TYPE_INT_RGB);
  
  /**
   * zone de deplacement
   */
  private JPanel zone = new JPanel() {
    // The override sends every drawing made through the panel into the image, where the tests read
    // pixels back.
    public Graphics getGraphics() {
      return image.getGraphics();
    }
  };
  
  /**
   * zone a sa taille
   */
  @Before
  public void monter() {
    // The panel is never laid out, so it gets its size here; the inside tests below measure
    // against 400 x 300.
    zone.setSize(400, 300);
  }
  
  /**
   * bonhomme bleu rapide en (x, 200)
   */
  private Bonhomme bonhomme(int x, boolean cyclique) {
    Bonhomme b = new Bonhomme(zone, x, 200, 40, Color.BLUE, cyclique);
    // A high speed keeps the polling waits short.
    b.setVitesse(1000);
    return b;
  }
  
  @Test
  public void marcheSeulParPasJusquaSuppression() throws Exception {
    Bonhomme b = bonhomme(200, false);
    b.demarrer();
    assertTrue(attendre(() -> b.getX() != 200));
    int x = b.getX();
    assertTrue(x > 200);
    // The position only moves by whole steps from its start at 200.
    assertEquals(0, (x - 200) % b.getPas());
    // A non-cyclic walker is expected to stop by itself and be removed; the 60 s join only bounds
    // the wait.
    b.join(60000);
    assertTrue(b.estSupprime());
    assertFalse(b.isAlive());
  }
  
  @Test
  public void marcheCycliqueRevientPuisStopper() throws Exception {
    Bonhomme b = bonhomme(300, true);
    b.demarrer();
    // Starting at 300, a smaller x means the cyclic walker came back around instead of being
    // removed.
    assertTrue(attendre(() -> b.getX() < 300)); // revenu a gauche
    assertFalse(b.estSupprime());
    b.stopper();
    b.join(60000);
    assertFalse(b.isAlive());
  }
  
  @Test
  public void suspendreTientAuReposPuisReprendre() throws Exception {
    Bonhomme b = bonhomme(100, false);
    b.fairePas();
    // One step, 100 to 120, is taken before the suspension, so 120 is the value that must hold
    // while the walker is suspended.
    b.suspendre();
    assertEquals(Personnage.REPOS, b.getSilhouette());
    b.demarrer();
    Thread.sleep(200); // une dizaine de pas a cette vitesse
    assertEquals(120, b.getX());
    assertEquals(Personnage.REPOS, b.getSilhouette());
    b.reprendre();
    assertTrue(attendre(() -> b.getX() > 120));
    b.stopper();
    b.join(60000);
    assertFalse(b.isAlive());
  }
  
  @Test
  public void sauterEnMarcheMonteEtRevient() throws Exception {
    // Both directions are run, because each one has its own jump silhouette.
    for (int direction : new int[] { Personnage.DROITE, Personnage.GAUCHE }) {
      Bonhomme b = bonhomme(200, true);
      b.setDirection(direction);
      int saut = direction == Personnage.DROITE ? Personnage.SAUTD
          : Personnage.SAUTG;
      b.demarrer();
      b.sauter();
      assertTrue(attendre(() -> b.getSilhouette() == saut && b.getY() < 200));
      // The jump pose and the rise above y 200 must show up first, then both must return to
      // normal.
      assertTrue(attendre(() -> b.getSilhouette() != saut && b.getY() == 200));
      b.stopper();
      // Each walker ends before the next direction starts.
      b.join(60000);
    }
  }
  
  @Test
  public void sauterArreteDessineLeSautEnHaut() {
    Bonhomme b = bonhomme(100, false);
    // Without a running thread, the jump is drawn at once and then undone.
    b.sauter();
    // tronc du saut, dessine vers le quart de la hauteur
    assertEquals(Color.BLUE.getRGB(), image.getRGB(100, 80));
    assertEquals(200, b.getY());
    assertEquals(Personnage.REPOS, b.getSilhouette());
  }
  
  @Test
  public void toucheEtEstDedans() {
    Bonhomme b = bonhomme(100, false);
    // At 110 the two figures overlap; at 300 they do not, and null never touches.
    assertTrue(b.touche(bonhomme(110, false)));
    assertFalse(b.touche(bonhomme(300, false)));
    assertFalse(b.touche(null));
    assertTrue(b.estDedans());
    // x -100 and x 500 both fall outside the 400 px width.
    assertFalse(bonhomme(-100, false).estDedans());
    assertFalse(bonhomme(500, false).estDedans());
    assertTrue(b.estDedans(100, 190));
    assertFalse(b.estDedans(200, 190));
  }
  
  @Test
  public void tourDessineLeCadre() {
    Bonhomme b = bonhomme(100, false);
    Rectangle r = b.getRectangle();
    b.dessiner(image.getGraphics());
    // A plain draw leaves the rectangle's corner without blue; only the frame turned on by setTour
    // paints both corners.
    assertNotEquals(Color.BLUE.getRGB(), image.getRGB(r.x, r.y));
    b.setTour(true);
    b.dessiner(image.getGraphics());
    assertEquals(Color.BLUE.getRGB(), image.getRGB(r.x, r.y));
    assertEquals(Color.BLUE.getRGB(),
        image.getRGB(r.x + r.width, r.y + r.height));
  }
}
