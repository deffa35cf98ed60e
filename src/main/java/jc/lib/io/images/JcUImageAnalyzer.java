package jc.lib.io.images;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JFrame;

import jc.lib.gui.colors.JcColorARGB;
import jc.lib.gui.colors.JcColorTolerance;
import jc.lib.lang.JcUClipboard;
import jc.lib.lang.thread.JcUThread;
import jc.lib.math.coordinates.JcRectangle;

public class JcUImageAnalyzer {

	/**
	 * Iterates a rectangle row by row, left to right. It is its own Iterator and Iterable and
	 * reset() is never called again, so it gives one pass only; a second for-each over the same
	 * instance yields nothing.
	 */
	public static class JcPixelIterator implements Iterator<JcPixelIterator>, Iterable<JcPixelIterator> {

		public        int           x;
		public        int           y;
		public  final BufferedImage mImage;
		public  final Rectangle     mRegion;
		public  final JcColorARGB   mColor = new JcColorARGB();

		public JcPixelIterator(BufferedImage pImage, Rectangle pRegion) {
			mImage  = pImage;
			mRegion = pRegion;
			reset();
		}

		private void reset() {
			// Starts one column left of the region so the first next() lands on (mRegion.x,
			// mRegion.y). Example: region at 5/7 starts at x=4, and next() gives 5/7.
			x = mRegion.x -1;							//Internally offset start so .next() starts at correct pixel
			y = mRegion.y;
		}

		@Override
		public boolean hasNext() {
			if (x < mRegion.getMaxX() && y < mRegion.getMaxY()) {
				// No next pixel once the cursor is on the bottom-right pixel. A 2x2 region at 0/0
				// visits 0/0, 1/0, 0/1, 1/1.
				if (x!=mRegion.getMaxX()-1 || y!=mRegion.getMaxY()-1) {
					return true;
				}
			}
			return false;
		}

		@Override
		public JcPixelIterator next() {
			x++;
			if (x >= mRegion.getMaxX()){
				x = mRegion.x;										//reset to min X when at maxX
				y++;
			}
			return this;
		}

		@Override
		public Iterator<JcPixelIterator> iterator() {
			return this;
		}

		public void update(final JcColorARGB pColor) {
			pColor.setArgb(this);
		}

		public void writeColor(Color pColor) {
			mImage.setRGB(this.x,this.y,pColor.getRGB());

		}


		/**
		 * Always returns the shared mColor, which the next call overwrites.
		 */
		public JcColorARGB getColor() {
			mColor.setArgb(this);
			return mColor;
		}

	}

	/**
	 * Shared and mutable. Changing it affects every tolerant comparison in this class.
	 */
	public static JcColorARGB TOLERANCE = JcColorARGB.tolerance(3);

	public static boolean areEqual(BufferedImage pImage1, int pX1, int pY1, BufferedImage pImage2, int pX2, int pY2, int pWIDTH, int pHEIGHT) {
		// The offset maps a point in image 1 to image 2. Example: pX1=10 and pX2=40 give DX=30, so
		// x=12 is compared with x=42.
		final int DX = pX2 - pX1;
		final int DY = pY2 - pY1;

		// A width or height of zero or less runs no loop and returns true. The first pixel outside
		// tolerance returns false at once.
		for (int y = pY1; y < pY1 + pHEIGHT; y++) {
			for (int x = pX1; x < pX1 + pWIDTH; x++) {
				int x2 = x + DX;
				int y2 = y + DY;

				JcColorARGB col1 = new JcColorARGB(getRGB(pImage1, x, y, "Image 1"));
				JcColorARGB col2 = new JcColorARGB(getRGB(pImage2, x2, y2, "Image 2"));

				if (! col1.canTolerate(col2, TOLERANCE)) {
					return false;
					}
				}
			}
		return true;
		}


	public static boolean areEqual_old(BufferedImage pImage1, int pX1, int pY1, BufferedImage pImage2, int pX2, int pY2, int pWIDTH, int pHEIGHT) {
		final int DX = pX2 - pX1;
		final int DY = pY2 - pY1;

		int good = 0;
		int bad  = 0;

		for (int y = pY1; y < pY1 + pHEIGHT; y++) {
			for (int x = pX1; x < pX1 + pWIDTH; x++) {
				int x2 = x + DX;
				int y2 = y + DY;

				int col1 = getRGB(pImage1, x, y, "Image 1");
				int col2 = getRGB(pImage2, x2, y2, "Image 2");

				if (col1 != col2)
					bad++;
				else
					good++;

			}
		}
		// Also covers an empty area and keeps the division below from dividing by zero.
		if (good == 0) return false;
		// Exact-match counting with integer division, and bad is measured against good, not the
		// total. Example: 16 bad and 84 good give 19, so true. 17 bad and 83 good give 20, so
		// false.
		if (100 * bad / good < 20)
			return true;
		return false;
	}

	public static boolean areEqual(BufferedImage pImage1, Rectangle pRect1, BufferedImage pImage2, Rectangle pRect2) {

		if (pRect1.width != pRect2.width)
			throw new IllegalArgumentException("Widths do not match!");
		if (pRect1.height != pRect2.height)
			throw new IllegalArgumentException("Heights do not match!");
		return areEqual(pImage1, pRect1.x, pRect1.y, pImage2, pRect2.x, pRect2.y, pRect1.width, pRect1.height);
	}

	public static boolean areEqual(BufferedImage pImage1, Rectangle pRect1, BufferedImage pImage2, Point pStart2) {
		// Uses pRect1's size for both images.
		return areEqual(pImage1, pRect1.x, pRect1.y, pImage2, pStart2.x, pStart2.y, pRect1.width, pRect1.height);
	}

	public static boolean areEqual(int[] pData1, int[] pData2) {
		if (pData1 == null) {
			if (pData2 == null)
				return true;
			else
				return false;
		}
		if (pData2 == null)
			return false;

		if (pData1.length != pData2.length)
			return false;
		for (int i = 0; i < pData1.length; i++) {
			if (pData1[i] != pData2[i])
				return false;
		}
		return true;
	}

	public static int getRGB(BufferedImage pImage, int pX, int pY, String oAliasImageName) {
		try {
			// Turns the out-of-range exception into one that names the image, the point and the
			// size. oAliasImageName is used only in the message.
			return pImage.getRGB(pX, pY);
		}catch (ArrayIndexOutOfBoundsException e) {
			throw new IllegalArgumentException("Invalid pixel [" + pX+"/"+pY + "] for ["+oAliasImageName+"] with dimensions ["+pImage.getWidth()+"/"+pImage.getHeight() +"]!", e);
		}

	}

	public static boolean isColorArea(BufferedImage pImage, Rectangle pRect, Color pColor) {
		final JcColorARGB testCol = new JcColorARGB(pColor.getRGB());
		for (int y = pRect.y; y < pRect.y + pRect.height; y++) {
			for (int x = pRect.x; x < pRect.x + pRect.width; x++) {
				final JcColorARGB color = new JcColorARGB(pImage.getRGB(x, y));
				if (!color.canTolerate(testCol, TOLERANCE)) {
					return false;
				}
			}
		}
		return true;
	}

	public static void main(String[] args) throws UnsupportedFlavorException, IOException {
		BufferedImage img = JcUClipboard.getImage();
		System.out.println("GOT: " + img);
		if (img == null)
			return;

		JFrame f = new JFrame();
		f.setVisible(true);
		f.setExtendedState(JFrame.MAXIMIZED_BOTH);
		// Gives the frame time to show before getGraphics(). The drawing is not repainted
		// afterwards.
		JcUThread.sleep(200);
		Graphics g = f.getGraphics();
		g.drawImage(img, 0, 0, null);

		for (int y = 0; y < img.getHeight(null); y++) {
			for (int x = 0; x < img.getWidth(null); x++) {
				int rgb = img.getRGB(x, y);

				JcColorARGB col = new JcColorARGB(rgb);
				System.out.println(col + "\t");
			}
			System.out.println();
		}

		JcUThread.sleep(3000);
		f.dispose();

	}



	public static JcPixelIterator getPixelIterator(final BufferedImage pImage, final Rectangle pRegion) {
		return new JcPixelIterator(pImage, pRegion);
	}



	public static JcColorARGB getAverageColor(final BufferedImage pImage, final Rectangle pRegion) {
		// Sums are long so large regions cannot overflow. An empty region gives opaque black.
		long r=0;
		long g=0;
		long b=0;
		long counter=0;


		JcPixelIterator pixelIterator = getPixelIterator(pImage, pRegion);
		System.out.println("JcUImageAnalyzer.getAverageColor()");
		JcColorARGB col = new JcColorARGB();
		for (JcPixelIterator pi : pixelIterator) {
			pi.update(col);

			r += col.Red;
			g += col.Green;
			b += col.Blue;
			counter += 1;

		}

		r=counter == 0? 0 : r/counter;
		g=counter == 0? 0 : g/counter;
		b=counter == 0? 0 : b/counter;
		col.setArgb(255, (int)r, (int)g, (int)b);																											// result is always fully opaque
		return col;
	}



	public static ArrayList<Rectangle> findItems(final BufferedImage pImage, Rectangle pRegion) {
		// not implemented yet, always returns an empty list
		final ArrayList<Rectangle> ret = new ArrayList<>();
		return ret;
	}



	public static ArrayList<JcRectangle> findLines(final BufferedImage pImage, JcColorTolerance pFontColor, Rectangle pRectangle) {
		ArrayList<JcRectangle> ret = new ArrayList<>();
		int firstNonEmptyLineY = -1;	//the first row with font pixels of the current text line (so this is sort of the upper border)
		// A run of rows that contain font pixels forms one text line. The run is closed at the
		// next empty row or at the last scanned row. -1 means no run is open.
		for(int y=pRectangle.y; y<pRectangle.getMaxY(); y++) {
			boolean isEmptyLine = isEmptyLine(pImage, y, pFontColor, pRectangle.x, (int) pRectangle.getMaxX() - 1);//check whether the current row contains font pixels
			boolean isLastLine = y == pRectangle.getMaxY() - 1;
			if(isEmptyLine || isLastLine) { //if this line is empty or last line of the image and we got a valid rect from prior lines..
				if(!isEmptyLine && firstNonEmptyLineY == -1) firstNonEmptyLineY = y; //a line may start on the last row
				if(firstNonEmptyLineY != -1) {
					//save prev. rows
					final int cutAtY = y - (isEmptyLine ? 1 : 0); //exclude the empty row itself
					JcRectangle e = new JcRectangle(pRectangle.x, firstNonEmptyLineY, (int)pRectangle.getMaxX() - 1, cutAtY, true);
					ret.add(e);	//add found item
					firstNonEmptyLineY = -1;
				}
			}else { //if its not empty
				//mark the row we are on as the first row with text on it
				if(firstNonEmptyLineY == -1) {
					firstNonEmptyLineY = y;
				}
			}
		}
		return ret;
	}

	public static ArrayList<JcRectangle> findLines(final BufferedImage pImage, JcColorTolerance pFontColor) {
		return findLines(pImage,pFontColor,new Rectangle(pImage.getWidth(),pImage.getHeight()));
	}

	/**
	 * @return true if there were no px found in the given pY & min&max X range the line is empty
	 *         if matching px found -> false
	 */
	public static boolean isEmptyLine(BufferedImage pImage, int pY, JcColorTolerance pFontColor, int pMinX, int pMaxX){
		// pMaxX is inclusive.
		for(int x=pMinX; x<=pMaxX; x++){
			int rgb =JcUImage.getRGB(pImage,x,pY);
			if(pFontColor.accept(rgb)){
				return false; // if one px matches -> hey we found something!
			}
		}
		return true; //otherwise we return empty
	}

	public static boolean isEmptyLine(BufferedImage pImage, int pY, JcColorTolerance pFontColor){
		return isEmptyLine(pImage, pY, pFontColor, 0, pImage.getWidth()-1);
	}

	public static ArrayList<BufferedImage> getLettersFromLine(BufferedImage pImage, ArrayList<JcRectangle> pLetters){
		ArrayList<BufferedImage> ret = new ArrayList<>(pLetters.size());
		for(JcRectangle letter:pLetters){
			// The BufferedImage constructor rejects TYPE_CUSTOM, so the source must have a
			// standard type.
			BufferedImage img = new BufferedImage(letter.width,letter.height,pImage.getType());
			//copy the letter region into its own image
			img.getGraphics().drawImage(pImage,0,0,letter.width,letter.height,letter.x,letter.y,letter.x+letter.width,letter.y+letter.height,null);

			ret.add(img);
		}
		return ret;
	}

	public static ArrayList<JcRectangle> getLettersFromLine(final BufferedImage pImage, JcRectangle pLine, JcColorTolerance pFontColor){
		ArrayList<JcRectangle> ret = new ArrayList<>();
		//scan for empty columns
		int firstNonEmptyColumnX = -1;	//the first column with font pixels of the current letter (so this is sort of the left border)
		// A run of columns that contain font pixels becomes one letter spanning the whole line
		// height.
		for(int x=pLine.x; x<pLine.getMaxX(); x++) {
			boolean isEmptyColumn = isEmptyColumn(pImage, pLine, x, pFontColor);//check whether the current column contains font pixels
			boolean isLastColumn = x == pLine.getMaxX()-1;
			if(isEmptyColumn || isLastColumn) { //if this column is empty or the last column and we got a valid rect from prior columns..
				if(!isEmptyColumn && firstNonEmptyColumnX == -1) firstNonEmptyColumnX = x; //a letter may start in the last column
				if(firstNonEmptyColumnX != -1) {
					//save prev. columns
					final int cutAtX = x - (isEmptyColumn ? 1 : 0); //exclude the empty column itself
					JcRectangle e = new JcRectangle(firstNonEmptyColumnX, pLine.y, cutAtX, (int) pLine.getMaxY() - 1, true);
					ret.add(e);	//add found item
					firstNonEmptyColumnX = -1;
				}
			}else { //if its not empty
				//mark the column we are on as the first column with text on it
				if(firstNonEmptyColumnX == -1) {
					firstNonEmptyColumnX = x;
				}
			}
		}
		return ret;
	}

	public static boolean isEmptyColumn(BufferedImage pImage, JcRectangle pRectangle, int pX, JcColorTolerance pFontColor){
		// Clamps to the image bottom so a line rectangle reaching past the image is not read
		// outside it. Example: y=90, height=20, image height 100 gives min(109, 99) = 99. pX is
		// not clamped.
		final int maxY = Math.min(pRectangle.y+pRectangle.height-1, pImage.getHeight()-1);
		for(int y=pRectangle.y; y<=maxY; y++){
			int rgb =JcUImage.getRGB(pImage,pX,y);
			if(pFontColor.accept(rgb)){
				return false;		//if one px matches -> hey we found something!
			}
		}
		return true;				//otherwise we return empty column
	}


}
