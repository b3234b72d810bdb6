/*
 * A Processing sketch that plots monthly book checkout totals for several titles as filled curves
 * over a fixed run of months, marks months with a movie release, and, on hover, shows that month's
 * checkout list, counters and releases. setup loads fonts, then movies, titles and per-title
 * checkout lists; loadData reads one list file per entry of titles, so loadTitles must run before
 * it. Each frame, draw works out the hovered month and then paints the menu, the graph area, the
 * curves, a white mask above the graph, and the hover overlays, in that order. Menu clicks toggle
 * the shared selected flags, and wheel scrolling changes graphMaxY and graphScaleY, which the
 * drawing and hit-test methods all read.
 */
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.sql.Date;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import processing.core.PApplet;
import processing.core.PFont;

public class FreqMap 
		extends PApplet{

	Font fontLabelsNum;
	Font fontLabelsYears;
	Font fontLabelsMonths;
	Font fontMenu;
	Font fontEventInfo;
	Font fontEventHeading;
	Font fontCheckoutList;

	Font fontBig;
	Font fontLabelCounter;
	Font fontHeading;
	public static void main(String args[]) {
		PApplet.main(new String[] { "--bgcolor=#ffffff", "--present", "FreqMap" });
	}
	public class Movie {
		public String title;
		public Date release; 
		public int boxoffice;
	}
	public class Book {
        public String title;
        public int count;
	}
	/**
	 * Pairs a loaded PFont with its point size, because the layout code uses the size to space
	 * lines and labels.
	 */
	public class Font{
		PFont font;
		float size;
		Font(PFont font, float size){
			this.font = font;
			this.size = size;
		}
	}

	DecimalFormat decimal = new DecimalFormat();
	DateFormat date = new SimpleDateFormat("d MMM yyyy");
	String[]  monthNames = new DateFormatSymbols().getMonths();
	String[] numStrings = new String[] {
		"None", "One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine", "Ten"
		};

	int windowWidth = 1040;
	int windowHeight = 880;
	int yearMax = 2011;
	int yearMin = 2005;
	int monthSkip = 4;
	/**
	 * (2011 - 2005) * 12 = 72 months, from January of yearMin to December of yearMax - 1; yearMax
	 * itself is excluded.
	 */
	int monthCount = (yearMax-yearMin)*12;
	int graphPosX = 60;
	int graphPosY = 200;
	float graphScaleX = 11;
	/**
	 * 72 months * 11 pixels = 792 pixels, one 11-pixel column per month.
	 */
	int graphSizeX = (int)(monthCount*graphScaleX);
	int graphSizeY = 500;
	int graphDefaultMinY = 0;
	int graphDefaultMaxY = 1400;
	int graphZoomMinY = 0;
	int graphZoomMaxY = 200;
	
	int graphMinY = graphDefaultMinY;
	int graphMaxY = graphDefaultMaxY;
	/**
	 * 500 / 1400 ≈ 0.357 pixels per checkout at the default range; mouseScrolled recomputes it
	 * when the range changes.
	 */
	float graphScaleY = graphSizeY/(float)(graphMaxY);
	/**
	 * 60 + 792 + 50 = 902, so the menu starts 50 pixels right of the graph.
	 */
	int menuPosX = graphPosX + graphSizeX + 50;
	int menuPosY = graphPosY;
	int listTitlesPerColumn = 8;
	int listNumColumns = 2;
	int listWidth = 500;
	
	String filenameMovies =  "movies.txt";
	String filenameTitles = "titles.txt";
	String folderListBook = "list-book/";
	String suffixListBook = "-list-book.txt";

	String[] titles;
	String[] names;
	int[] colors;
	int[][] values;
	/**
	 * books[title][month] holds that month's book entries for a title; a month with no "###"
	 * header in the list file stays null.
	 */
	ArrayList<Book>[][] books;
	boolean[] selected;
	Movie[] movies;
	/**
	 * Indexed by month offset from January of yearMin, the same indexing as the second dimension
	 * of values and books.
	 */
	boolean[] monthHasMovie = new boolean[monthCount];


	// -----------------------------------------------------------------------------------
	public void setup() 
	{
		// The wheel rotation sign is forwarded to mouseScrolled, where a negative value zooms in.
		addMouseWheelListener(new MouseWheelListener() { 
			public void mouseWheelMoved(MouseWheelEvent evt) { 
				mouseScrolled(evt.getWheelRotation()); 
			}
		});
		
		size(windowWidth, windowHeight);
		smooth(); 
		PFont font12 = loadFont("fonts/DejaVuSans-12.vlw");
		PFont font16 = loadFont("fonts/DejaVuSans-16.vlw");
		PFont font16Bold = loadFont("fonts/DejaVuSans-Bold-16.vlw");
		PFont font40 = loadFont("fonts/ArialMT-40.vlw");
		PFont font40bold = loadFont("fonts/Arial-BoldMT-40.vlw");
		PFont font100bold = loadFont("fonts/Arial-BoldMT-100.vlw");

		// The number, month and year labels share one Font object.
		fontLabelsNum =  fontLabelsMonths = fontLabelsYears 
		= new Font(font12, 12);
		fontMenu = new Font(font12, 12);
		fontEventInfo = new Font(font12, 12);
		fontEventHeading = new Font(font16Bold, 16);
		fontCheckoutList = new Font(font12, 12);
		fontBig = new Font(font100bold, 100);
		fontLabelCounter = new  Font(font12, 12);
		fontHeading =  new  Font(font40bold, 40);

		// monthHasMovie is allocated by its field initializer, so loadMovies can mark it here;
		// loadTitles fills titles before loadData loops over them.
		loadMovies();
		loadTitles();
		loadData();

		// All flags start false, so no curve is drawn until a menu name is clicked.
		selected = new boolean[titles.length]; // which titles are shown
	}
	// -----------------------------------------------------------------------------------
	// load movie info
	public void  loadMovies(){
		String[] lines = loadStrings(filenameMovies);
		movies = new Movie[lines.length];
		for(int i=0; i<lines.length; i++){
			// Each line is "title, date, boxoffice"; java.sql.Date.valueOf needs the date in
			// yyyy-mm-dd form.
			String[] fields = lines[i].split(", ");
			movies[i] = new Movie(); 
			movies[i].title = fields[0];
			movies[i].release = Date.valueOf(fields[1]);
			movies[i].boxoffice = Integer.valueOf(fields[2]);
			// Example: a release on 2007-03-15 gives getYear 107, so (107 + 1900 - 2005) * 12 =
			// 24, plus zero-based getMonth 2 = 26. Releases must fall between yearMin and yearMax
			// - 1 to land inside monthHasMovie.
			int monthIndex =
				(movies[i].release.getYear() + 1900 - yearMin)*12  
				+ movies[i].release.getMonth(); 
			monthHasMovie[monthIndex] = true;
		}
	}
	// -----------------------------------------------------------------------------------
	// load title keys, display names and colors
	public void loadTitles(){
		String[] lines = loadStrings(filenameTitles);
		titles = new String[lines.length];	// keys used in file names
		names = new String[lines.length];		// display names
		colors = new int[lines.length];			// colors
		for(int i=0; i<lines.length; i++){
			String[] fields = lines[i].split(", ");
			titles[i] = fields[0];
			names[i] = fields[1];
			// The colour is hex ARGB; parsing as a long accepts values above 7FFFFFFF, and the int
			// cast keeps the 32 bits with alpha in the top byte.
			colors[i] = (int)Long.parseLong(fields[2],16);
		}
	}
	// -----------------------------------------------------------------------------------
	// load monthly book checkout lists
	public void loadData(){
		values = new int[titles.length][monthCount];
		books = new ArrayList[titles.length][monthCount];
		for(int i=0; i<titles.length; i++){
			String[] lines = loadStrings(
					folderListBook+titles[i]+suffixListBook); 
			books[i] = new ArrayList[monthCount];
			// Starting at -1 makes the first "###" header move to month 0; each later header moves
			// one month on. Book lines are split on " , ", spaces on both sides.
			int monthIndex = -1;
			for(int line=0; line<lines.length; line++){
				if(lines[line].startsWith("###")){ // new month
					monthIndex++;
					values[i][monthIndex] = 0;
					books[i][monthIndex] = new ArrayList<Book>();
				}
				else{
					String[] fields = lines[line].split(" , ");
					Book book =  new Book();
					book.title = fields[0];
					book.count = Integer.valueOf(fields[1]);
					books[i][monthIndex].add(book);
					// The plotted monthly value is the sum of all book counts for that month.
					values[i][monthIndex] += book.count;
				}
			}
		}
	}
	// -----------------------------------------------------------------------------------
	public void draw() {
		background(255);
		// is mouse hovering above a graph month?
		int monthHover = monthHover();
		// draw menu
		drawMenu();
		// draw graph
		drawGraphArea();
		// draw lines
		drawLines();
		// mask the area above the graph
		noStroke();
		// Values above graphMaxY map above graphPosY when zoomed in; this white band hides that
		// overshoot and is painted before the checkout list, so the list stays visible.
		fill(255);
		rect(graphPosX, 0, graphSizeX, graphPosY);
		// draw checkout list
		drawCheckoutList(monthHover);
		// if needed, draw guide and events
		int graphBottom = graphPosY+graphSizeY;
		// Bottom of the year and month label band: 700 + 12 * 1.4 + 12 = 728.8, truncated to 728.
		int infoBottom = 
			(int)(graphBottom + fontLabelsYears.size*1.4f + fontLabelsMonths.size);
		// The guide and the releases appear only while the mouse is over a month column inside
		// that label band.
		if((monthHover>=0)
		&&(mouseY>graphBottom)
		&&(mouseY<infoBottom)){
			drawGuide(monthHover);
			drawEvents(monthHover);
		}
	}
	// -----------------------------------------------------------------------------------
	// draw checkout lines
	public  void drawLines(){
		noStroke();
		for(int i=0; i<values.length; i++){
			if(selected[i]){
				// Subtracting from the alpha byte makes a faint fill; for an opaque colour
				// 0xFF3366AA the result is 0x113366AA.
				fill(colors[i] - 0xEE000000);
				beginShape();
				for(int b=0; b<values[i].length; b++){
					// Centres each value in its column: month 0 lands at 60 + 11 * 0.5 = 65.5.
					float x = graphPosX + graphScaleX*(b+0.5f);
					float y = map(values[i][b], graphMinY,graphMaxY,
					graphPosY+graphSizeY,graphPosY);
					curveVertex(x,y);
					// Processing's curveVertex uses the first and last points only as control
					// points, so they are doubled for the curve to reach both ends.
					if((b==0)||(b==values[i].length-1)){
						curveVertex(x,y);
					}
				}
				// These two points drop the shape to the baseline at the last and first month,
				// closing it into a filled area.
				vertex(graphPosX + graphScaleX*((monthCount-1)+0.5f), graphPosY+graphSizeY);
				vertex(graphPosX + graphScaleX*0.5f, graphPosY+graphSizeY);
				endShape(CLOSE);
			}
		}
		// A second pass strokes the same curves after every fill, so no title's fill covers
		// another's outline.
		noFill();
		strokeWeight(2);
		for(int i=0; i<values.length; i++){
			if(selected[i]){
				stroke(colors[i]);
				beginShape();
				for(int b=0; b<values[i].length; b++){
					float x = graphPosX + graphScaleX*(b+0.5f);
					float y = map(values[i][b], graphMinY,graphMaxY,
					graphPosY+graphSizeY,graphPosY);
					curveVertex(x,y);
					if((b==0)||(b==values[i].length-1)){
						curveVertex(x,y);
					}
				}
				endShape();
			}
		}
		strokeWeight(1);
	}
	// -----------------------------------------------------------------------------------
	// draw menu of title names
	public  void drawMenu(){
		textFont(fontMenu.font);
		textAlign(LEFT);
		// Spreads the names evenly down the graph height: with 5 titles, (500 - 12) / 4 = 122
		// pixels apart. The layout assumes at least two titles.
		float spacingY = (graphSizeY-fontMenu.size)/(titles.length-1);
		for(int i=0; i<names.length; i++){
			fill(0,0,0);
			text(names[i], menuPosX, menuPosY + fontMenu.size 
			+ i*spacingY);
			// A selected title gets a filled 10-pixel dot, an unselected one a 6-pixel ring in its
			// colour.
			if(selected[i]){
				fill(colors[i]);
				noStroke();
				ellipse(menuPosX-20,
				menuPosY+(fontMenu.size/2f) + i*spacingY + 2,
				10,10);
			}
			else{
				noFill();
				stroke(colors[i]);
				ellipse(menuPosX-20,
				menuPosY+(fontMenu.size/2f) + i*spacingY + 2,
				6,6);	
			}
		}
		// Underlines the name under the mouse to show it can be clicked.
		int mi = menuItem();
		if(mi!=-1){
			stroke(0);
			float y = menuPosY + fontMenu.size + mi*spacingY + 4;          
			line(menuPosX,y, menuPosX + textWidth(names[mi]), y);
		}
	}
	// -----------------------------------------------------------------------------------
	// draw graph area and axes
	public  void drawGraphArea(){
		noStroke();
		fill(0x66CCEEFF);
		rect( graphPosX, graphPosY, graphSizeX, graphSizeY);
		stroke(0);
		fill(0);
		textFont(fontLabelsNum.font);
		line(graphPosX, graphPosY+graphSizeY, graphPosX, graphPosY);
		textAlign(RIGHT);
		final int notchLength = 5; // length of hash marks 
		// y axis (checkouts)
		for(int i=graphMinY; i <= graphMaxY; i+=200){
			float y = map(i, graphMinY,graphMaxY,graphPosY+graphSizeY,graphPosY);
			line(graphPosX-notchLength, y, 
					graphPosX, 
					y);
			text(Integer.toString(i), 
					graphPosX-2*notchLength, 
					y + fontLabelsNum.size/2);
		}
		// date (x) axis
		line(graphPosX, graphPosY+graphSizeY, 
				graphPosX + graphSizeX, graphPosY+graphSizeY);
		textAlign(CENTER);
		// yearMax is excluded, giving six year ticks; each label is centred 6 months into its
		// year.
		for(int y=yearMin; y < yearMax; y++){
			float x = graphPosX + (y-yearMin)*12*graphScaleX;
			line(x, graphPosY+graphSizeY, 
					x, 
					graphPosY+graphSizeY+fontLabelsYears.size*1.2f);
			fill(0);
			textFont(fontLabelsYears.font);
			text(Integer.toString(y), 
					x + 6*graphScaleX, 
					graphPosY+graphSizeY+fontLabelsYears.size*1.2f );
			// month letters
			for(int m=0; m<12; m++){
				// A month's initial is black if a movie was released that month and translucent
				// otherwise.
				if(monthHasMovie[(y-yearMin)*12+m]){
					fill(0);
				}
				else{
					fill(0x66000000);
				}
				textFont(fontLabelsMonths.font);
				text(monthNames[m].charAt(0),
						x + m*graphScaleX + 0.5f*graphScaleX,
						graphPosY + graphSizeY 
						+ fontLabelsYears.size*1.2f
						+ fontLabelsMonths.size*1.2f);
			}
		}
		// add notch in empty area to the right
		float x = graphPosX + monthCount*graphScaleX;
		line(x, graphPosY+graphSizeY, 
				x, 
				graphPosY+graphSizeY+fontLabelsYears.size*1.2f);
	}
	// -----------------------------------------------------------------------------------
	// when hovering above a month, draw white bar indicating the month
	public void drawGuide(int m){
		stroke(255);
		// Same column centre as the curve points in drawLines.
		float x = graphPosX + m*graphScaleX + 0.5f*graphScaleX;
		strokeWeight(2);
		line(x,graphPosY,x,graphPosY+graphSizeY);
		strokeWeight(1);
	}
	// -----------------------------------------------------------------------------------
	// list movies released in the given month
	public  void drawEvents(int month){
		float x = graphPosX + (month+0.5f)*graphScaleX;
		textAlign(CENTER);
		int n = 0;
		for(int i=0; i<movies.length; i++){
			// Recomputes each movie's month index with the formula from loadMovies; all movies are
			// scanned every call.
			int monthIndex = (movies[i].release.getYear()+1900-yearMin)*12 
			+ movies[i].release.getMonth();
			if(monthIndex==month){
				// Each matching movie takes four info-font lines, so several releases in one month
				// stack downward.
				float y = graphPosY+graphSizeY
				+fontLabelsYears.size*6
				+n*4*fontEventInfo.size*1.2f;
				fill(0);
				textFont(fontEventHeading.font);
				text(movies[i].title, x, y);
				textFont(fontEventInfo.font);
				text(date.format(movies[i].release), 
						x, 
						y+fontEventInfo.size*1.2f);
				text("$"+decimal.format(movies[i].boxoffice), 
						x, 
						y+2*fontEventInfo.size*1.2f);
				n++;
			}
		}
		// A caret below the labels points at the month, only when it had at least one release.
		if(n>0){
			stroke(0);
			strokeWeight(2);
			noFill();
			beginShape();
			vertex(x-graphScaleX,   graphPosY+graphSizeY+fontLabelsYears.size*4);
			vertex(x,               graphPosY+graphSizeY+fontLabelsYears.size*3);
			vertex(x+graphScaleX,   graphPosY+graphSizeY+fontLabelsYears.size*4);
			endShape();
			strokeWeight(1);
		}
	}
	// -----------------------------------------------------------------------------------
	// what monthly number is mouse hovering over
	public int dataHover(int monthHover){
		if((monthHover>=0)
		&&(mouseY<=(graphPosY+graphSizeY))
		&&(mouseY>=graphPosY)){
			// Inverse of the value-to-pixel mapping: turns mouseY back into a checkout value.
			float val = map(mouseY,(graphPosY+graphSizeY),graphPosY,
					graphMinY,graphMaxY);
			// Converts one column width into checkouts as the hit tolerance: 11 / 0.357 ≈ 30.8 at
			// the default range, and 11 / 2.5 = 4.4 when zoomed to 200.
			float range = graphScaleX/graphScaleY;
			// Starts at graphMaxY so the first in-range distance replaces it.
			float nearestDistance = graphMaxY;
			int nearest = -1;
			for(int i=0; i<titles.length; i++){
				if(selected[i]){
					float d = Math.abs(val-values[i][monthHover]);
					if(d<range){
						if(d<nearestDistance){
							nearestDistance = d;
							nearest = i;
						}
					}
				}
			}
			// Index of the selected title whose value for this month is closest to the mouse, or
			// -1 if none is within range.
			return nearest;
		}
		else return -1;
	}
	// -----------------------------------------------------------------------------------
	public void drawCheckoutList(int monthHover){
		// Draws nothing unless the mouse is near a selected title's value in the hovered month.
		int dataHover = dataHover(monthHover);
		if(dataHover<0)return; // ignore if mouse is not hovering above a point

		// Releases also show while a data point is hovered, not only over the label band.
		drawEvents(monthHover);

		fill(0, 0,0);
		// Needs a "###" header for this month in the title's list file; otherwise this list is
		// null.
		int titleCount = books[dataHover][monthHover].size();
		int checkoutCount = values[dataHover][monthHover];


		// draw guide
		stroke(255);
		float guideX = graphPosX + monthHover*graphScaleX + 0.5f*graphScaleX;
		strokeWeight(2);
		line(guideX,graphPosY,guideX,graphPosY+graphSizeY);
		strokeWeight(1);

		// Highlights the hovered value as a thick dot in the title's colour on its curve.
		float pointX = graphPosX + (monthHover+0.5f)*graphScaleX;
		float pointY = map(values[dataHover][monthHover], 
				graphMinY,graphMaxY,
				(graphPosY+graphSizeY),graphPosY);
		stroke(colors[dataHover]);
		strokeWeight(10);
		point(pointX,pointY);
		strokeWeight(1);



		float checkoutsX = graphPosX+graphSizeX;
		float checkoutsY = graphPosY - 110;

		// rotated label beside the big counter
		textAlign(LEFT); 
		textFont(fontLabelCounter.font);
		// Rotates to draw a vertical label, then undoes the rotation and translation in reverse
		// order so the text below uses normal coordinates.
		translate(checkoutsX,checkoutsY);
		rotate(-HALF_PI);
		if(checkoutCount==1){
			text("CHECKOUT", 0, 0);
		}
		else{
			text("CHECKOUTS",0,0);
		}
		rotate(HALF_PI);
		translate(-checkoutsX,-checkoutsY);
		textAlign(RIGHT);
		textFont(fontBig.font);
		// The big number is right-aligned 16 pixels left of the rotated label.
		text(checkoutCount,checkoutsX-16,checkoutsY);



		float titlesX = graphPosX+graphSizeX;
		float titlesY = graphPosY - 15;
		textAlign(LEFT);
		textFont(fontLabelCounter.font);
		translate(titlesX,titlesY);
		rotate(-HALF_PI);
		if(titleCount==1){
			text("TITLE", 0, 0);
		}
		else{
			text("TITLES",0,0);
		}
		rotate(HALF_PI);
		translate(-titlesX,-titlesY);
		textAlign(RIGHT);
		textFont(fontBig.font);
		text(titleCount,titlesX-16,titlesY);





		float listX = graphPosX;
		// 200 - 8 * 12 * 1.2 - 12 = 72.8, so eight rows fit between the heading and the top of the
		// graph.
		float listY = (graphPosY) 
		- (listTitlesPerColumn*fontCheckoutList.size*1.2f)
		- fontCheckoutList.size; 


		textAlign(LEFT);
		textFont(fontHeading.font);// heading: name of the hovered title
		text(names[dataHover],listX,listY-2*fontCheckoutList.size);


		// div line
		float dividerY = listY - fontCheckoutList.size;
		stroke(0);
		line(listX,dividerY,listX+listWidth,dividerY);


		textFont(fontCheckoutList.font);
		// (500 - 20) / 2 = 240 pixels per column.
		int columnWidth = 
			(listWidth-(listNumColumns-1)*20)
			/ listNumColumns; // 20 pixels column space
		// Reserves room for a three-digit count at the right of each column.
		int countWidth = (int) textWidth("000");
		// Lists at most 8 * 2 = 16 books.
		if(titleCount > listTitlesPerColumn*listNumColumns){
			titleCount = (listTitlesPerColumn*listNumColumns);
		}
		for(int b=0; b < titleCount; b++){
			int count = books[dataHover][monthHover].get(b).count;
			String name = books[dataHover][monthHover].get(b).title;
			// Cuts four characters and adds "..." until the name fits beside the count.
			while(textWidth(name)>(columnWidth-countWidth)){
				name = name.substring(0,name.length()-4).trim() + "...";
			}
			// b / 8 picks the column: entries 0 to 7 go left, 8 to 15 go right, offset by 240 + 20
			// pixels.
			float x = graphPosX 
			+ (b/listTitlesPerColumn)*columnWidth 
			+ (b/listTitlesPerColumn)*20;
			float y = listY
			+fontCheckoutList.size
			+(b%listTitlesPerColumn)*fontCheckoutList.size*1.2f;
			// later entries are drawn more transparent
			fill(0xFF000000 
			- 0x01000000
			*b*(255/(listTitlesPerColumn*listNumColumns))); 
			textAlign(RIGHT); 
			text(count,x+columnWidth,y); 
			textAlign(LEFT); 
			text(name,x,y); 
		}
	}
	// -----------------------------------------------------------------------------------
	public int menuItem(){
		// Same spacing as drawMenu, so hit rows line up with the drawn names.
		float spacingY = (graphSizeY-fontMenu.size)/(titles.length-1);
		int left   = menuPosX;   	
		int right  = windowWidth;  
		int top    = (int)(menuPosY-(fontMenu.size*0.5f));             
		int bottom = (int)(menuPosY
		+graphSizeY
		+(fontMenu.size*0.5f));     
		if((mouseX>left)
		&&(mouseX<right)
		&&(mouseY>top)
		&&(mouseY<bottom)){ 
			// Row from the mouse's offset below the top edge: with 5 titles, top = 194, and mouseY
			// 330 gives (330 - 194) / 122 = 1.11, row 1.
			int i = (int) ((mouseY-(menuPosY-(fontMenu.size*0.5f))) / spacingY);
			// It counts as a hit only when the mouse is over the name's text width, not anywhere
			// in the row.
			if(mouseX < menuPosX + textWidth(names[i])){
				return i;
			}
			else return -1;
		}
		else return -1; 
	}
	// -----------------------------------------------------------------------------------
	public int monthHover(){
		int left = graphPosX;
		int right = graphPosX + graphSizeX;
		if((mouseX>left)&&(mouseX<right)){
			// Column index from 0 to 71: mouseX 100 gives (100 - 60) / 11 = 3.6, month 3.
			return (int) ((mouseX-graphPosX) / graphScaleX);
		}
		else return -1;
	}
	// -----------------------------------------------------------------------------------
	public void  mouseClicked(){
		int i = menuItem();
		if(i!=-1){
			// Each click on a name toggles whether that title is drawn.
			selected[i] = !selected[i];
		}
	}

	// -----------------------------------------------------------------------------------
	public void  mouseScrolled(int scrollDirection){
		// Zooming works only with the mouse in the graph's vertical band and not right of the
		// graph.
		if((mouseX<=graphPosX+graphSizeX)
		&&(mouseY>=graphPosY)
		&&(mouseY<=graphPosY+graphSizeY)){
			if(scrollDirection<0){ // zoom in
				// The maximum moves in steps of 200 and stays between graphZoomMaxY (200) and
				// graphDefaultMaxY (1400).
				graphMaxY-=200;
				if(graphMaxY< graphZoomMaxY)
					graphMaxY=graphZoomMaxY;
			}
			else if(scrollDirection>0){ // zoom out
				graphMaxY+=200;
				if(graphMaxY>graphDefaultMaxY)
					graphMaxY=graphDefaultMaxY;
			}
			// The drawing code maps values with graphMaxY directly, but dataHover reads this
			// scale, so it must follow every change of graphMaxY.
			graphScaleY = graphSizeY/(float)(graphMaxY-graphMinY);
		}
	}
}
