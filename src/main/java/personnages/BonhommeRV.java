package personnages;

import java.awt.Color;
import java.awt.Component;

/**
 * bonhomme marchant vers un rendez-vous
 */

public class BonhommeRV extends Bonhomme {
  
  /**
   * objet de synchronisation pour la distance
   */
  private Distance distance;
  
  /**
   * constructeur avec valeurs
   * 
   * @see Personnage
   */
  public BonhommeRV(Component zone, int x, int y, int taille, Color couleur,
      Distance distance) {
    // Never cyclique, so reaching the edge calls supprimer, and that ends the second loop of run.
    super(zone, x, y, taille, couleur, false);
    this.distance = distance;
  }
  
  /**
   * distance entre les 2 objets
   * 
   * @return distance
   */
  public Distance getDistance() {
    return distance;
  }
  
  /**
   * changer l'objet de distance
   * 
   * @param distance
   */
  public void setDistance(Distance distance) {
    this.distance = distance;
  }
  
  /**
   * animation d'un bonhomme avec comme arret le rendez-vous
   * 
   * @see personnages.Personnage#run()
   */
  public void run() {
    
    boolean marcher = true;
    // longueur d'un bras, utilisee pour eviter l'empietement grossier
    int longueurBras = getLongueurBras();
    // 2 bonhommes s'arretent a deux bras de distance
    int lePas = getPas();
    // dernier pas du bonhomme marchant
    while (marcher) {
      int unPas; // pas a faire
      // Both bonhommes share this Distance. Reading and reducing it under one lock keeps their
      // steps from consuming the same gap twice.
      synchronized (distance) {
        int distanceEffective = distance.getDistance() - 2 * longueurBras;
        // The last step is shortened to what remains. The stored distance is then reset to two arm
        // lengths, so the other bonhomme sees an effective distance of 0 and takes a zero step.
        if (distanceEffective < lePas) {
          unPas = distanceEffective;
          if (distanceEffective == 2 * longueurBras) {
            break; // deja au rendez-vous
          }
          distance.setDistance(2 * longueurBras);
          marcher = false; // modifier la distance, donc rendez-vous consomme
        }
        else {
          unPas = lePas;
          distance.setDistance(distance.getDistance() - lePas);
          // reduire la distance restante d'un pas
        }
      }
      fairePas(unPas);
      dormir();
    }
    // After the meeting each bonhomme greets, then walks on until the edge removes it.
    direBonjour();
    // quand l'arret a ete fait, simple deplacement, sans rendez-vous
    while (!estSupprime()) {
      fairePas();
      dormir();
    }
  }
}
