/*
 * Plays a square noughts-and-crosses variant on a board whose side is level times three, for one
 * or two human players. newGame must run first, because it allocates playField and chooses who
 * starts. After that each turn is setFigure, then verify_winner on the same cell, then
 * switch_players, with verifyCells picking the phone's cell in one-player mode. Cells are
 * addressed from 1 through getValue, which answers null off the board. calculate_the_line scores
 * the run of one figure through a cell in one direction, and both the win check and the phone's
 * move search rest on it.
 */
package com.zaldaren.tictactoebeachfree2.logic;

import com.zaldaren.tictactoebeachfree2.utils.Point;

public class GameLogic {

   private  enum CurrentMove {
      PLAYER1, PLAYER2, PHONE
   }

   private  enum GameState {
      DRAW, PLAY, WIN
   }

   private int level;
   private int players_nmb;
   private int dimension;
   private boolean gameWin;
   private boolean firstPlayerWin;
   private int first_move;
   private CurrentMove current_move;
   private Value yourFigure;
   private  Value currentFigure;
   private  Value prevFigure;
   private Value[][] playField;//containing playing elements
   private GameState game_state;
   /**
    * Board side is level times this: level 1 gives 3x3, level 2 gives 6x6 and level 5 gives 15x15.
    */
   private final short DIMENSION_RATIO = 3;
   /**
    * Probability, kept within 0 to 1 by changeDiff, that verifyCells moves to a strictly
    * better-scored cell.
    */
   float game_dif = 0.8f;

   public GameLogic(int level, int players_nmb, int first_move, Value yourFigure) {
      this.level = level;
      this.players_nmb = players_nmb;
      this.first_move = first_move;
      this.yourFigure = yourFigure;
   }

   public boolean isPhoneMotion() {
      return (current_move == CurrentMove.PHONE);
   }

   public void newGame(boolean isStartGame) {
      dimension = level * DIMENSION_RATIO;
      // The grid is rebuilt on each call, so the previous game's figures are dropped.
      playField = new Value[dimension][dimension];
      for (int i = 1; i < dimension + 1; i++) {
         for (int j = 1; j < dimension + 1; j++) {
            playField[i - 1][j - 1] = Value.EMPTY;
         }
      }
      if (isStartGame) {
      // first_move 1 opens with X, and any other value opens with O.
      if (first_move == 1)
         currentFigure = Value.X;
      else
         currentFigure = Value.O;

      if (players_nmb == 1) {
         // In one-player mode the phone moves first when the opening figure is not the human's.
         if (currentFigure != yourFigure)
            current_move = CurrentMove.PHONE;
         else
            current_move = CurrentMove.PLAYER1;
      }
      else {
         if(currentFigure != yourFigure)
            current_move = CurrentMove.PLAYER2;
         else
            current_move = CurrentMove.PLAYER1;
      }

      }
      else { //next game
         // The last mover's figure is compared with the figure recorded at the previous newGame;
         // if they match, switch_players hands the opening to the other side and figure.
         if (prevFigure == currentFigure)
            switch_players();
      }
         // Recorded here so the next newGame can compare against it.
         prevFigure = currentFigure;
         game_state = GameState.PLAY;
      }
   
   /**
    * Returns the phone's next cell as 1-based coordinates, scoring each empty cell as the sum of
    * its search_the_best values for X and for O. Cells that extend either figure's runs therefore
    * rank high. Every scoring call runs calculate_the_line, which can write game_state and
    * gameWin.
    */
   public Point verifyCells() {
      int res = 0;
      int x_coord = -1;
      int y_coord = -1;
      for (int i = 1; i < (level * DIMENSION_RATIO) + 1; i++) { //map external cycle by i,j indexes
         for (int j = 1; j < (level * DIMENSION_RATIO) + 1; j++) {
            int res_tmp = 0;
            if (getValue(i, j) != Value.EMPTY) {
               continue;
            }
            // Fallback, so an empty cell is returned even if every score stays at 0.
            if (x_coord == -1) {
               x_coord = i;
               y_coord = j;
            }
               res_tmp = res_tmp + search_the_best(i, j, Value.X);
               res_tmp = res_tmp + search_the_best(i, j, Value.O);
            // With game_dif 0.8 a strictly higher score is adopted 80% of the time, and an equal
            // score displaces the current pick 30% of the time, which breaks ties at random.
            if (res < res_tmp && Math.random() < game_dif) {
               res = res_tmp;
               x_coord = i;
               y_coord = j;
            } else if (res == res_tmp && Math.random() < 0.3) {
               res = res_tmp;
               x_coord =  i;
               y_coord =  j;
            }
         }
      }
      // Both stay -1 when the board has no empty cell.
      return new Point(x_coord,y_coord);
   }
   
   
   /**
    * Places the current figure at 1-based (x, y) and returns it, or returns null when the cell is
    * taken or off the board, since getValue then answers something other than EMPTY.
    */
   public Value setFigure(int x, int y) {
      // DRAW survives only if the following verify_winner finds no direction with room, and that
      // is what verify_tie reads.
      game_state = GameState.DRAW;
         if (getValue(x, y) == Value.EMPTY) {
            if (currentFigure == Value.X) {
               playField[x - 1][y - 1] = Value.X;
               return Value.X;
            } else if (currentFigure == Value.O) {
               playField[x - 1][y - 1] = Value.O;
               return Value.O;
            }
         }
      return null; //no figure has been drawn
   }
   
   
   /**
    * Checks the four lines through the placed cell for currentFigure: along each index and along
    * both diagonals. The needed length is 4 on level 2, 5 on level 5 and 3 otherwise. The first
    * line long enough sets WIN, runs changeDiff and is returned; otherwise the result is null, as
    * it also is when game_state is already WIN on entry.
    */
   public LineResult verify_winner(int x_coord, int y_coord) {
      int win_lngth = 3;
      if (level == 2) {
         win_lngth = 4;
      } else if (level == 5) {
         win_lngth = 5;
      }
      LineResult tmp_line;
      
      if (game_state != GameState.WIN) {
         tmp_line = calculate_the_line(x_coord, y_coord, currentFigure, 1, 0);
         // getLng counts the placed cell, so on level 1 one matching neighbour on each side gives
         // 3 and wins.
         if ((tmp_line.getLng()) >= win_lngth) {
            game_state = GameState.WIN;
            changeDiff();
            return tmp_line;
         }
      }

      if (game_state != GameState.WIN) {
         tmp_line = calculate_the_line(x_coord, y_coord, currentFigure, 0, 1);
         if ((tmp_line.getLng()) >= win_lngth) {
            game_state = GameState.WIN;
            changeDiff();
            return tmp_line;
         }
      }

      if (game_state != GameState.WIN) {
         tmp_line = calculate_the_line(x_coord, y_coord, currentFigure, -1, 1);
         if ((tmp_line.getLng()) >= win_lngth) {
            game_state = GameState.WIN;
            changeDiff();
            return tmp_line;
         }
      }

      if (game_state != GameState.WIN) {
         tmp_line = calculate_the_line(x_coord, y_coord, currentFigure, 1, 1);
         if ((tmp_line.getLng()) >= win_lngth) {
            game_state = GameState.WIN;
            changeDiff();
            return tmp_line;
         }
      }
      return null; //no winner
   }
   
   /**
    * Credits the side in current_move, so it must run before switch_players. In one-player mode a
    * human win raises game_dif by 0.1 up to 1 (0.8, 0.9, 1.0, then held at 1), and a phone win
    * lowers it by 0.05 down to about 0.
    */
   private void changeDiff() {
      if (players_nmb == 1) {
         if (current_move == CurrentMove.PLAYER1) {
            firstPlayerWin = true;
            if ((game_dif + 0.1) < 1.1) {
               game_dif = (float) (game_dif + 0.1);            
            } else {
               game_dif = 1f;
            }
         } else {
            firstPlayerWin = false;
            if ((game_dif - 0.05) > -0.05) {
               game_dif = (float) (game_dif - 0.05);            
            } else {
               game_dif = 0f;
            }
         }
      } else if (players_nmb == 2) {
         // In two-player mode only the winner flag changes.
         if (current_move == CurrentMove.PLAYER1) {
            firstPlayerWin = true;
         } else {
            firstPlayerWin = false;
         }
      }
   }
   
   //Need to improve PC's motion searching algorithm
   private int search_the_best(int x_coord, int y_coord, Value val) {
      // Scores a cell for figure val by summing calculate_the_line counts over the four
      // directions. Lengths include the cell itself, so a length of 5 means four matching cells
      // already adjoin it.
      LineResult tmp_line;
      int fours = 0;
      int threes = 0;
      int doubles = 0;
      int fives = 0;
      int count_total = 0;
      tmp_line = calculate_the_line(x_coord, y_coord, val, 1, 0);
      if (tmp_line.getLng() >= 5 ) {
         fives++;
      } else if (tmp_line.getLng() == 4 ) {
         fours++;
      } else if (tmp_line.getLng() == 3 ) {
         threes++;
      } else if (tmp_line.getLng() == 2 ) {
         doubles++;
      }
      count_total = count_total + tmp_line.getCnt();
      tmp_line = calculate_the_line(x_coord, y_coord, val, 0, 1);
      if (tmp_line.getLng() >= 5 ) {
         fives++;
      } else if (tmp_line.getLng() == 4 ) {
         fours++;
      } else if (tmp_line.getLng() == 3 ) {
         threes++;
      } else if (tmp_line.getLng() == 2 ) {
         doubles++;
      }
      count_total = count_total + tmp_line.getCnt();
      tmp_line = calculate_the_line(x_coord, y_coord, val, 1, -1);
      if (tmp_line.getLng() >= 5 ) {
         fives++;
      } else if (tmp_line.getLng() == 4 ) {
         fours++;
      } else if (tmp_line.getLng() == 3 ) {
         threes++;
      } else if (tmp_line.getLng() == 2 ) {
         doubles++;
      }
      count_total = count_total + tmp_line.getCnt();
      tmp_line = calculate_the_line(x_coord, y_coord, val, 1, 1);
      if (tmp_line.getLng() >= 5 ) {
         fives++;
      } else if (tmp_line.getLng() == 4 ) {
         fours++;
      } else if (tmp_line.getLng() == 3 ) {
         threes++;
      } else if (tmp_line.getLng() == 2 ) {
         doubles++;
      }
      count_total = count_total + tmp_line.getCnt();
      // Only the largest bonus applies: a length 5 and a length 4 together add 10000, not 11000,
      // and 100 needs one direction of length 3 plus another of length 2.
      if (fives != 0) {
         count_total = count_total + 10000;
      } else if (fours != 0) {
         count_total = count_total + 1000;
      } else if ((threes != 0) && (doubles != 0)) {
         count_total = count_total + 100;
      }
      return count_total;
   }
   
   /**
    * Walks up to win_length - 1 cells each way from (x, y) along step (index1, index2). Matching
    * cells that continue the unbroken run extend lng_left or lng_right and move the end
    * coordinates, while other cells feed the side bonuses o_count_l and o_count_r. The other
    * figure or the board edge stops a side. Returns the score and the run length including (x, y).
    */
   private LineResult calculate_the_line(int x, int y, Value value, int index1, int index2) {
      int count = 0;
      // Ends start at (x, y), with the first index kept in y1 and y2 and the second in x1 and x2.
      int x1 = y;
      int y1 = x;
      int x2 = y;
      int y2 = x;
      // This table is separate from verify_winner's: level 1 gives 3, level 5 gives 5 and any
      // other level gives 4.
      int win_length = 4;
      if (level == 1) {
         win_length = 3;
      } else if (level == 5) {
         win_length = 5;
      } 
      int o_count_l = 0;
      int o_count_r = 0;
      int c1_stop = win_length;
      int c2_stop = win_length;
      int lng_left = 0;
      int lng_right = 0;
      boolean l_closed = false;
      boolean r_closed = false;
      for (int i = 1; i < win_length; i++) {
         // c1_stop still equal to win_length means the left side has not hit a blocker yet.
         if (c1_stop == win_length) {
            if (getValue(x - i * index1, y - i * index2) == value) {
               // A match extends the run only while it is contiguous (lng_left + 1 == i) and
               // o_count_l is not exactly 2; otherwise it adds 2 to the side bonus.
               if (!((lng_left + 1 == i) && (o_count_l != 2))) {
                  o_count_l = o_count_l + 2;
               } else {
                  lng_left++;
                  y1 = x - (i * index1);
                  x1 = y - (i * index2);
               }
            } else if (getValue(x - i * index1, y - i * index2) == Value.EMPTY) {
               // empty cells on diagonals add nothing
               o_count_l = o_count_l + 1 - (Math.abs(index1 * index2)) / 2;
            } else {//sign
               // The side is closed when the blocker sits right next to (x, y) or right after a
               // matching cell.
               if ((getValue(x - (i - 1) * index1, y - (i - 1) * index2) == value) || (i == 1)) {
                  l_closed = true;
               }
               c1_stop = i;
            }
         }
         if (c2_stop == win_length) {
            if (getValue(x + i * index1, y + i * index2) == value) {
               if (!((lng_right + 1 == i) && (o_count_r != 2))) {
                  o_count_r = o_count_r + 2;
               } else {
                  lng_right++;
                  y2 = x + (i * index1);
                  x2 = y + (i * index2);
               }
            } else if (getValue(x + i * index1, y + i * index2) == Value.EMPTY) {
               o_count_r = o_count_r + 1 - Math.abs(index1 * index2) / 2;
            } else {//sign
               if ((getValue(x + (i - 1) * index1, y + (i - 1) * index2) == value) || (i == 1)) {
                  r_closed = true;
               }
               c2_stop = i;
            }
         }
      }
      int length_total = lng_right + lng_left;
      // Example: win_length 4 with the left side blocked at i = 1 and the right at i = 2 gives 3,
      // which is not above 4. The line then has no room for a win and keeps only its side bonuses
      // and length 1.
      if ((c1_stop + c2_stop) > win_length) {
         // Any line with room resets game_state to PLAY, which keeps verify_tie false after an
         // ordinary move.
         game_state = GameState.PLAY;
         // length_total excludes (x, y), so this run reaches win_length with the cell: 100000 for
         // currentFigure and 1000 for the other figure.
         if (length_total >= win_length - 1) {
            if (value == currentFigure) {
               count = count + 100000;
               gameWin = true;
            } else {
               count = count + 1000;
            }
         } else if (length_total == win_length - 2) {
            if ((l_closed == false) && (r_closed == false)) {
               if (value == currentFigure) {
                  count = count + 380;
               } else {
                  count = count + 100;
               }
            } else {
               if (value == currentFigure) {
                  count = count + 120;
               } else {
                  count = count + 30;
               }
            }
         } else if ((length_total == win_length - 3) && (win_length==4)) {
            if ((l_closed == false) && (r_closed == false)) {
               if (value == currentFigure) {
                  count = count + 25;
               } else {
                  count = count + 20;
               }
            } else {
               if (value == currentFigure) {
                  count = count + 15;
               } else {
                  count = count + 10;
               }
            }
         } else if ((length_total == win_length - 3) && (win_length==5)) {
            if ((l_closed == false) && (r_closed == false)) {
               if (value == currentFigure) {
                  count = count + 25;
               } else {
                  count = count + 20;
               }
            } else {
               if (value == currentFigure) {
                  count = count + 15;
               } else {
                  count = count + 10;
               }
            }
         } else if ((length_total == win_length - 4) && (win_length==5)) {
            if ((l_closed == false) && (r_closed == false)) {
               if (value == currentFigure) {
                  count = count + 12;
               } else {
                  count = count + 10;
               }
            } else {
               if (value == currentFigure) {
                  count = count + 8;
               } else {
                  count = count + 5;
               }
            }
         }
      } else {
         count = 0;
         length_total = 0;
      }
      // The side bonuses are added in both branches.
      count = count + o_count_l + o_count_r;
      return new LineResult(count, length_total + 1, x1, x2, y1, y2);
   }
    

   /**
    * Maps 1-based coordinates to playField indices and returns null outside 1 to level*3;
    * calculate_the_line treats that null as a blocker.
    */
   private Value getValue(int x, int y) {
      if ((x <= 0) || (y <= 0) || (x > level*DIMENSION_RATIO) || (y > level*DIMENSION_RATIO)) {
         return null;
      }
      return playField[x - 1][y - 1];
   }
   
   /**
    * In one-player mode the figure follows the mover. In two-player mode PLAYER1 gets yourFigure and
    * PLAYER2 the other figure.
    */
   public void switch_players() {
      if (players_nmb == 1) {
         if (current_move == CurrentMove.PLAYER1) {
            current_move = CurrentMove.PHONE;
            if (yourFigure == currentFigure) {
               if (yourFigure == Value.X) {
                  currentFigure = Value.O;
               } else currentFigure = Value.X;
            }
         } else {
            current_move = CurrentMove.PLAYER1;
            if (yourFigure != currentFigure) {
               currentFigure = yourFigure;
            }
         }
      } else if (players_nmb == 2) {
          // The figure is derived from yourFigure each time rather than flipped from
          // currentFigure.
          if (current_move == CurrentMove.PLAYER1) {
            current_move = CurrentMove.PLAYER2;
            if (yourFigure == Value.X) {
               currentFigure = Value.O;
            } else currentFigure = Value.X;
         } else {
            current_move = CurrentMove.PLAYER1;
            currentFigure = yourFigure;
         }
      }
        
      
   }
   
   //returns who is the next mover
   public CurrentMove getCurrent_move() {
      return current_move;
   }
   
   //returns true if no winner has been found
   public boolean verify_tie() {
      // setFigure sets DRAW and calculate_the_line resets it, so true means the last verify_winner
      // found no line with room.
      if (game_state == GameState.DRAW) {
         return true;
      } else {
         return false;
      }
   }
   
   public boolean isCrossWin() {
      // Reads the last mover's figure, so it names the winner only until switch_players runs.
      if (currentFigure == Value.X) {
         return true;
      } else {
         return false;
      }
   }
   
   public boolean isFirstPlayerWin() {
      // Written only by changeDiff on a win, and newGame does not reset it.
      return firstPlayerWin;
   }
}
