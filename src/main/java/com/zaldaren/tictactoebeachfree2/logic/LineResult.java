package com.zaldaren.tictactoebeachfree2.logic;

/**
 * What calculate_the_line finds: the score, the run length and the run's end points, stored as
 * GameLogic passes them (x1 and x2 hold the y coordinates, y1 and y2 the x coordinates).
 */
public class LineResult {

   private int cnt;
   private int lng;
   private int x1;
   private int x2;
   private int y1;
   private int y2;

   public LineResult(int cnt, int lng, int x1, int x2, int y1, int y2) {
      this.cnt = cnt;
      this.lng = lng;
      this.x1 = x1;
      this.x2 = x2;
      this.y1 = y1;
      this.y2 = y2;
   }

   public int getCnt() {
      return cnt;
   }

   public int getLng() {
      return lng;
   }

   public int getX1() {
      return x1;
   }

   public int getX2() {
      return x2;
   }

   public int getY1() {
      return y1;
   }

   public int getY2() {
      return y2;
   }
}
