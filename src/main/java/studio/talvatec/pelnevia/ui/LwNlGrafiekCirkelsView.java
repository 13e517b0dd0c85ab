package studio.talvatec.pelnevia.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import studio.talvatec.pelnevia.R;

@SuppressLint({"ResourceType", "AppCompatCustomView"})
public class LwNlGrafiekCirkelsView extends View {

    // Implemented by the fragment that contains this view.
    public interface SegmentSelectListener {
        public void onSegmentSelected(int segmentNr);
    }

    // Met deze constructor wordt deze view bruikbaar in een layout XML file
    public LwNlGrafiekCirkelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initPaint();
    }

    // ----------------------------------------------------------------------------------------------
    // member variables
    // ----------------------------------------------------------------------------------------------

    private int viewWidth; // de breedte van deze view bij display
    private int viewHeight;

    private int backgroundColor = Color.WHITE;

    // members ondersteund door de initPaint methode
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // Members ondersteund door de setSegments methode
    private int segmentCount = 5;
    private int selectedIndex = 0;

    private boolean evenCount = false;

    // members ondersteund door onDraw voor wat betreft de te tekenen vormen
    private float contentHeight = 50; // hoogte van het component
    private float contentWidth = 50; // breedte van het component
    private float[] segmentCenters = new float[]{0,0,0,0,0};
    private float ringWidth = 100; // als sprake is van een ring
    private float centerX = 1; // het centrum van de huidige cirkel op basis van viewWidth, padding plus variatie op view offset links
    private float centerY = 1; // het centrum van de huidige cirkel op basis van viewHeight, padding plus variatie op view offset top
    private float radius = 1; // de radius van de huidige cirkel

    private void initPaint() {

        this.paint.setColor(this.getResources().getColor(R.color.grafiek_purple_gradient_eind)); // wordt wel overschreven!
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.STROKE);

    }

    // teken een cirkel met de gegeven kleur
    private void drawDot(Canvas canvas, float centerX, float centerY, float radius, int fillColor) {
        this.paint.setColor(fillColor);
        canvas.drawCircle(centerX,centerY, radius, this.paint);
    }

    // FragmentManager.findFragment throws IllegalStateException when this view is not inside a
    // fragment, and the cast fails if that fragment does not implement SegmentSelectListener.
    public void notifySelection(int whatSelectedSegment) {
        // de listener is het fragment waar deze view in zit
        SegmentSelectListener controller = (SegmentSelectListener) FragmentManager.findFragment(this);
        controller.onSegmentSelected(whatSelectedSegment);
    }

    // Count is clamped to 1..12 and the index to -1..count-1, e.g. count 20 becomes 12, index 7
    // with count 5 becomes 4, and -3 becomes -1, which fills no dot. The new centers array stays
    // all zeros until the next onDraw.
    public void setSegments(int count, int highlightIndex) {

        // de minimum is 1, daar gaan we niet onder, de max is 12, daar gaan we niet boven
        if (count < 1) {
            this.segmentCount = 1;
        } else if (count > 12) {
            this.segmentCount = 12;
        } else {
            this.segmentCount = count;
        }

        // een negatieve index betekent geen selectie
        if (highlightIndex < 0) {
            this.selectedIndex = -1;
        } else if (highlightIndex >= segmentCount) {
            this.selectedIndex = segmentCount - 1;
        } else {
            this.selectedIndex = highlightIndex;
        }

        this.segmentCenters = new float[this.segmentCount];
        this.evenCount = this.segmentCount % 2 == 0;

        this.invalidate(); // verplicht indien een van de attributen wijzigd

    }



    // op elk punt waar iets getekend moet worden, zal een methode ‘invalidate’ worden aangeroepen die vervolgens
    // onDraw aanroept. En die invalidate zorgt ervoor dat de View wordt gemarkeerd als ONGELDIG waardoor het systeem
    // wordt gedwongen om de View opnieuw te tekenen met onDraw!
    @Override
    public void onDraw(Canvas canvas) {

        // geen kleur maar witruimte
        canvas.drawColor(this.backgroundColor);

        // vul de breedte en hoogte in afhankelijk van de afmeteing in het layout bestand
        this.viewWidth = this.getWidth();
        this.viewHeight = this.getHeight();

        // bereken de hoogte en breedte van de inhoud met extra ruimte van 4 punten
        this.contentHeight = this.viewHeight - 4;
        this.contentWidth = this.viewWidth - 4;

        // bereken de radius van de cirkel
        float dotRadius = this.contentHeight / 2;
        // bereken de ringbreedte
        this.ringWidth = dotRadius * 0.20f;

        // tel op elk steunpunt 2 punten bij de center op om de punten te tekenen iets naar links en naar beneden te verplaatsen. 2 lijkt de correcte waarde.
        float segmentSpace = dotRadius * 3f;
        // Spacing depends only on the height. Example: height 104 and width 804 give dotRadius 50,
        // segmentSpace 150 and containerEdge 400; with 3 dots the first center is 250 (250, 400,
        // 550).
        float containerEdge = this.contentWidth / 2;
        float centerPointFirst = 0; // dit wordt uiteindelijk het eerste punt
        if ( this.evenCount ) {
            // bij een even aantal staat de eerste in het midden links gemist
            centerPointFirst = containerEdge - ((this.segmentCount / 2)-1) * segmentSpace;
            // The extra half space puts the two middle dots either side of the middle: with 4
            // dots, 400 - 150 - 75 = 175, giving 175, 325, 475, 625.
            centerPointFirst -= segmentSpace / 2;
        } else {
            // oneven krijgen we het middelpunt en deze hebben er aan beide zijden evenveel
            centerPointFirst = containerEdge - (((this.segmentCount-1) / 2) * segmentSpace);
        }

        // loop door de array heen om de centers te vullen
        for ( int i = 0; i < this.segmentCount; i++ ) {
            this.segmentCenters[i] = centerPointFirst + (i*segmentSpace);
        }

        // hieronder zijn de centers bekend, we kunnen de punten tekenen (we moeten eerst kijken of iets is geselecteerd)
        for ( int i = 0; i < this.segmentCount; i++ ) {

            int dotColor = this.getResources().getColor(R.color.grafiek_purple_gradient_eind);

            // selecteer de cx die we voor deze loop eerder berekend hebben
            this.centerX = this.segmentCenters[i]+2;
            // The +2 undoes half of the 4 taken off each size, so with height 104 the dot sits at
            // y 52, the vertical middle.
            this.centerY = dotRadius+2;

            // het geselecteerde punt wordt gevuld getekend, de overige als ring
            if ( i == this.selectedIndex) {

                // The single Paint keeps the last style and stroke width, so both are set again
                // for every dot.
                this.paint.setStyle(Paint.Style.FILL);
                this.radius = dotRadius;
                drawDot(canvas, this.centerX, this.centerY, this.radius,dotColor);

            } else {

                this.paint.setStyle(Paint.Style.STROKE);
                // Shrinking the radius by half the stroke keeps the ring's outer edge at
                // dotRadius, the same size as a filled dot: radius 50 and ring 10 give 45, so the
                // stroke spans 40 to 50.
                this.radius = dotRadius - (this.ringWidth/2);
                this.paint.setStrokeWidth(this.ringWidth);
                drawDot(canvas, this.centerX, this.centerY, this.radius,dotColor);

            }

        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Every action returns true so the view keeps receiving the gesture; only ACTION_DOWN
        // selects.
        switch ( event.getAction() ) {

            case MotionEvent.ACTION_DOWN:

                // we moeten de viewWidth verdelen over de aantal segmenten. Elk segment loopt tot halverwege het volgende center
                float segmentDelta = 0;
                // Half the distance between neighbouring centers; with a single segment it stays 0
                // and that segment covers 0 to viewWidth.
                if ( this.segmentCenters.length > 1 ) {
                    segmentDelta = (this.segmentCenters[1] - this.segmentCenters[0]) / 2;
                }

                // Bereken van elk segment de punten en of het punt horizontaal tussen hoort
                boolean bEnclosed = false;
                float touchXPos = event.getX();
                float[] arrSegmentMin = new float[this.segmentCount];
                float[] arrSegmentMax = new float[this.segmentCount];
                // Ranges touch end to end; with centers 175, 325, 475, 625 and delta 75 they are
                // 0-250, 250-400, 400-550 and 550-viewWidth. These are only correct after onDraw
                // has filled segmentCenters.
                for ( int i = 0; i < this.segmentCount; i++ ) {

                    if ( i == 0 ) {
                        arrSegmentMin[i] = 0;
                    } else {
                        arrSegmentMin[i] = arrSegmentMax[i-1];
                    }
                    if ( i < this.segmentCount - 1) {
                        arrSegmentMax[i] = this.segmentCenters[i] + segmentDelta;
                    } else {
                        arrSegmentMax[i] = this.viewWidth;
                    }

                }
                int enclosedSegment = 0;
                for ( int i = 0; i < this.segmentCount; i++ ) {

                    // The first matching range wins, so a touch exactly on a boundary goes to the
                    // lower segment.
                    if ( bEnclosed == false && arrSegmentMin[i] <= touchXPos && touchXPos <= arrSegmentMax[i] ) {
                        bEnclosed = true;
                        enclosedSegment = i;
                    }

                }
                // A touch outside every range, such as a negative x, selects the last segment.
                if (bEnclosed == false) {
                    enclosedSegment = this.segmentCount-1;
                }

                // selectedIndex is not changed here; the filled dot only moves when the listener
                // calls setSegments.
                this.notifySelection(enclosedSegment);

                return true;

            case MotionEvent.ACTION_MOVE:

                return true;

        }

        return true;

    }

}
