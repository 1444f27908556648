package personnages;

/**
 * distance partagee entre deux personnages marchant l'un vers l'autre
 */
public class Distance {
  
  /**
   * ecart en pixels entre les abscisses des deux personnages
   */
  private int distance;
  
  /**
   * retourner la distance
   * 
   * @return la distance
   */
  public int getDistance() {
    return distance;
  }
  
  /**
   * changer la distance
   * 
   * @param distance
   *          la distance a changer
   */
  public void setDistance(int distance) {
    // one instance is held by both walkers, so a change made through either is seen by the other
    this.distance = distance;
  }
}
