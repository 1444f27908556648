package talveFen;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Random;

import javax.swing.JButton;
import javax.swing.JPanel;

import personnages.BonhommeRV;
import personnages.Distance;
import personnages.Personnage;

/**
 * panneau deux bonhommes
 * 
 */
public class IHMRendezVous extends JPanel implements ActionListener {
  
  private static final long serialVersionUID = 1;
  
  /**
   * bonhomme gauche
   */
  private BonhommeRV bonhommeG;
  
  /**
   * bonhomme droit
   */
  private BonhommeRV bonhommeD;
  
  /**
   * bouton de creation des bonhommes
   */
  private JButton creer = new JButton("creer");
  
  /**
   * bouton de demarrage de l'animation
   */
  private JButton demarrer = new JButton("demarrer");
  
  /**
   * panneau de dessin
   */
  private DessinRendezVous dessin = new DessinRendezVous(this);
  
  /**
   * un random
   */
  public static Random aleat = new Random();
  
  /**
   * construction des 2 boutons et du dessin
   */
  IHMRendezVous() {
    JPanel panneauBoutons = new JPanel(); // les boutons
    // ajout du panneau des boutons au nord du panneau
    this.setLayout(new BorderLayout(5, 5));
    // bouton de creation des 2 bonhommes
    creer.addActionListener(this);
    panneauBoutons.add(creer);
    // bouton de demarrage de l'animation
    demarrer.addActionListener(this);
    panneauBoutons.add(demarrer);
    setBackground(Color.WHITE);
    add(panneauBoutons, BorderLayout.NORTH);
    // ajout du dessin au centre du panneau
    add(dessin, BorderLayout.CENTER);
  }
  
  /**
   * retourne le premier bonhomme
   * 
   * @return premier bonhomme
   */
  public BonhommeRV getBonhommeG() {
    return bonhommeG;
  }
  
  /**
   * retourne le deuxieme bonhomme
   * 
   * @return deuxieme bonhomme
   */
  public BonhommeRV getBonhommeD() {
    return bonhommeD;
  }
  
  /**
   * traitement d'un événement
   * 
   * @param e
   *          evenement issu des 2 boutons
   */
  public void actionPerformed(ActionEvent e) {
    
    // A fresh Distance is created on each click but used only by creer. Both new bonhommes share
    // this one instance.
    Distance distance = new Distance();
    // While either animation thread is alive, both buttons are ignored.
    if (bonhommeG != null && bonhommeG.isAlive()) {
      return;
    }
    if (bonhommeD != null && bonhommeD.isAlive()) {
      return;
    }
    
    if (e.getSource() == creer) {
      // creation des bonhommes
      if (bonhommeG != null) {
        bonhommeG.supprimer();
      }
      // nextInt() % 100 lies in -99..99, so the speed is 50..149 and the wait is 400..134 ms with
      // a step of 20.
      int vitesse = 50 + Math.abs(aleat.nextInt() % 100);
      // The anchor is set from the preferred size, not the actual one: x = 600/20 = 30, y =
      // 2*400/3 = 266. The right one starts at 19*600/20 = 570.
      bonhommeG = new BonhommeRV(dessin, dessin.largeur / 20,
          2 * dessin.hauteur / 3, 40, Color.BLUE, distance);
      bonhommeG.setDirection(Personnage.DROITE);
      bonhommeG.setVitesse(vitesse);
      if (bonhommeD != null) {
        bonhommeD.supprimer();
      }
      vitesse = 50 + Math.abs(aleat.nextInt() % 100);
      bonhommeD = new BonhommeRV(dessin, 19 * dessin.largeur / 20,
          2 * dessin.hauteur / 3, 40, Color.RED, distance);
      bonhommeD.setDirection(Personnage.GAUCHE);
      bonhommeD.setVitesse(vitesse);
      // distance entre les 2 personnages
      distance.setDistance(bonhommeD.getX() - bonhommeG.getX());
      // dessin des bonhommes
      repaint();
    }
    if (e.getSource() == demarrer) {
      // demarrage de l'animation
      if (bonhommeG == null) {
        return;
      }
      if (bonhommeG.isAlive()) {
        return; // animation en cours
      }
      if (bonhommeD == null) {
        return;
      }
      if (bonhommeD.isAlive()) {
        return; // animation en cours
      }
      // Each thread can start only once, so a new run needs creer first.
      bonhommeG.demarrer();
      bonhommeD.demarrer();
    }
  }
}
