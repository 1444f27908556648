/*
 * Tests the rendezvous panel without a window: the panel is sized and laid out by hand, then its
 * buttons are clicked. The tests check where the two bonhommes are placed, that they share one
 * Distance, and that the button clicks are guarded. The static attendre helper is also used by
 * BonhommeTest to wait for states reached by walking threads.
 */
package talveFen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.function.BooleanSupplier;

import javax.swing.JButton;

import org.junit.Before;
import org.junit.Test;

import personnages.BonhommeRV;
import personnages.Personnage;

/**
 * tests du rendez-vous, sur le panneau monte comme dans AppliRendezVous
 */
public class IHMRendezVousTest {
  
  /**
   * silhouettes bonjour, privees dans Bonhomme
   */
  private static final int BONJOURD = 15, BONJOURG = 16;
  
  /**
   * panneau teste
   */
  private IHMRendezVous panneau;
  
  /**
   * attendre qu'une condition soit vraie, avec une borne large
   * 
   * @return la condition a la fin de l'attente
   */
  public static boolean attendre(BooleanSupplier condition)
      throws InterruptedException {
    // The loop makes at most 6000 tries of 10 ms each, about 60 s, and stops as soon as the
    // condition holds.
    for (int i = 0; i < 6000 && !condition.getAsBoolean(); i++) {
      Thread.sleep(10);
    }
    // It checks once more so that a timeout returns false to the assert.
    return condition.getAsBoolean();
  }
  
  /**
   * panneau a sa taille preferee et dispose, comme par pack()
   */
  @Before
  public void monter() {
    panneau = new IHMRendezVous();
    // Preferred size plus doLayout gives the child components real sizes, as pack would.
    panneau.setSize(panneau.getPreferredSize());
    panneau.doLayout();
  }
  
  /**
   * bouton du panneau des boutons portant ce texte
   */
  private JButton bouton(String texte) {
    // Component 0 is taken to hold only buttons, since each child is cast to JButton.
    for (Component c : ((Container) panneau.getComponent(0)).getComponents()) {
      if (((JButton) c).getText().equals(texte)) {
        return (JButton) c;
      }
    }
    return null;
  }
  
  @Test
  public void demarrageMontreBoutonsEtDessin() {
    assertNotNull(bouton("creer"));
    assertNotNull(bouton("demarrer"));
    assertEquals(new Dimension(600, 400), panneau.getComponent(1).getSize());
  }
  
  @Test
  public void creerPlaceDeuxBonhommesEtLesRemplace() {
    // With no bonhommes created yet, demarrer must do nothing.
    bouton("demarrer").doClick(); // sans bonhommes : rien
    assertNull(panneau.getBonhommeG());
    bouton("creer").doClick();
    BonhommeRV g = panneau.getBonhommeG();
    BonhommeRV d = panneau.getBonhommeD();
    assertEquals(Color.BLUE, g.getCouleur());
    assertEquals(30, g.getX());
    assertEquals(Personnage.DROITE, g.getDirection());
    assertEquals(Color.RED, d.getCouleur());
    assertEquals(570, d.getX());
    assertEquals(Personnage.GAUCHE, d.getDirection());
    assertSame(g.getDistance(), d.getDistance());
    // This is the gap between the two starting points: 570 - 30 = 540.
    assertEquals(540, g.getDistance().getDistance());
    bouton("creer").doClick();
    assertNotSame(g, panneau.getBonhommeG());
    assertNotSame(d, panneau.getBonhommeD());
    // The bonhommes replaced by a second creer are removed, not left running.
    assertTrue(g.estSupprime() && d.estSupprime());
  }
  
  @Test
  public void demarrerRendezVousBonjourPuisSortie() throws Exception {
    bouton("creer").doClick();
    BonhommeRV g = panneau.getBonhommeG();
    BonhommeRV d = panneau.getBonhommeD();
    // The speed is set before the threads start.
    g.setVitesse(1000);
    d.setVitesse(1000);
    bouton("demarrer").doClick();
    bouton("creer").doClick(); // ignore pendant la marche
    assertSame(g, panneau.getBonhommeG());
    assertTrue(attendre(() -> g.getSilhouette() == BONJOURD
        && d.getSilhouette() == BONJOURG));
    // They greet once they are exactly two arm lengths apart.
    assertEquals(2 * g.getLongueurBras(), d.getX() - g.getX());
    g.join(60000);
    d.join(60000);
    assertTrue(g.estSupprime() && d.estSupprime());
    assertFalse(g.isAlive() || d.isAlive());
    bouton("demarrer").doClick(); // marche finie : ne relance rien
    assertFalse(g.isAlive() || d.isAlive());
  }
}
