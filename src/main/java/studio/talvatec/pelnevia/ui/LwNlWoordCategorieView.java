package studio.talvatec.pelnevia.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import studio.talvatec.pelnevia.R;

@SuppressLint({"ResourceType", "AppCompatCustomView"})
public class LwNlWoordCategorieView extends View {

    // Met deze constructor wordt deze view bruikbaar in een layout XML file
    public LwNlWoordCategorieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initPaints();
    }

    // ----------------------------------------------------------------------------------------------
    // member variables
    // ----------------------------------------------------------------------------------------------

    private int viewWidth; // de breedte van deze view bij display
    private int viewHeight;

    private int backgroundColor = Color.WHITE;

    // members ondersteund door de initPaints methode
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // Members ondersteund door de setCategory methodes. Deze bevatten een boolean voor elke categorie of
    // deze wel of niet gekleurd moet worden. Meestal zit er dan één kleur in, maar kan ook meerdere zijn!
    private boolean showA = false;
    private boolean showB = false;
    private boolean showC = false;

    // members ondersteund door onDraw voor wat betreft de te tekenen vormen
    private float contentHeight = 50; // hoogte van het component
    private float contentWidth = 50; // breedte van het component
    private float circleDiameter = 50; // de diameter van de cirkel
    private float strokeWidth = 5; // dikke van de omtrek indien die verwerkt wordt
    private float centerX = 25;
    private float centerY = 25;

    private void initPaints() {

        this.paint.setColor(this.getResources().getColor(R.color.pelneviaCategorieA)); // wordt wel overschreven!
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL);

        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setColor(this.getResources().getColor(R.color.pelneviaCategorieGeen));
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeJoin(Paint.Join.BEVEL);
        this.strokePaint.setStrokeCap(Paint.Cap.BUTT);

    }

    // teken een cirkel met de halve diameter als radius
    private void drawDot(Canvas canvas, float centerX, float centerY, float circleDiameter, Paint fillPaint) {
        // The radius is half the diameter passed in.
        canvas.drawCircle(centerX,centerY, (circleDiameter/2), fillPaint);
    }

    // An outline is drawn with diameter minus stroke width, so the stroke's outer edge matches a
    // filled dot: diameter 40 and stroke 2 give radius 19, stroke spanning 18 to 20. A letterIndex
    // outside 0..2 keeps the paint's previous colour.
    private void drawCategory(Canvas canvas, float centerX, float centerY, float circleDiameter, float strokeWidth, int letterIndex, boolean filled) {

        if ( filled == true ) {

            switch ( letterIndex ) {
                case 0:
                    this.paint.setColor(this.getResources().getColor(R.color.pelneviaCategorieA));
                    break;
                case 1:
                    this.paint.setColor(this.getResources().getColor(R.color.pelneviaCategorieB));
                    break;
                case 2:
                    this.paint.setColor(this.getResources().getColor(R.color.pelneviaCategorieC));
                    break;
            }

            this.drawDot(canvas, centerX, centerY, circleDiameter, this.paint);

        } else {

            // een lege categorie wordt als omtrek getekend
            this.drawDot(canvas, centerX, centerY, circleDiameter - strokeWidth, this.strokePaint);

        }

    }

    // Shows exactly one category; an index outside 0..2 shows none, so all three are outlines.
    public void setCategory(int letterIndex) {

        this.showA = false;
        this.showB = false;
        this.showC = false;

        switch (letterIndex) {
            case 0:
                this.showA = true;
                break;
            case 1:
                this.showB = true;
                break;
            case 2:
                this.showC = true;
                break;
        }

        this.invalidate(); // verplicht indien een van de attributen wijzigd

    }

    // The mask is a code, not bit flags: 0 A, 1 A+B, 2 B, 3 B+C, 4 C. A with C has no code, and
    // any other value shows no category.
    public void setCategoryMask(int mask) {

        this.showA = false;
        this.showB = false;
        this.showC = false;

        switch (mask) {
            case 0: // A, geen B, geen C
                this.showA = true;
                break;
            case 1: // A, B, geen C
                this.showA = true;
                this.showB = true;
                break;
            case 2: // geen A, B, geen C
                this.showB = true;
                break;
            case 3: // geen A, B, C
                this.showB = true;
                this.showC = true;
                break;
            case 4: // geen A, geen B, C
                this.showC = true;
                break;
        }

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

        // bereken de hoogte en breedte van de inhoud met extra ruimte van 2 punten
        this.contentHeight = this.viewHeight - 2;
        this.contentWidth = this.viewWidth - 2;

        // bereken de breedte van de cirkel
        this.circleDiameter = this.contentWidth / 4;

        // Example: a 202 by 42 view gives contentWidth 200 and a diameter of 50, which is more
        // than contentHeight 40, so the diameter becomes 40.
        if ( this.circleDiameter > this.contentHeight ) {
            // indien deze view te klein is voor 1 bolletjes dan is de diameter maximaal de hoogte. In dat geval komt witruimte rondom
            this.circleDiameter = this.contentHeight;
        }

        // voor A
        this.strokeWidth = (this.circleDiameter * 5) / 100;
        // The stroke is 5 percent of the diameter, e.g. 40 gives 2.
        this.strokePaint.setStrokeWidth(this.strokeWidth);

        this.centerY = this.contentHeight/2;
        this.centerX = this.circleDiameter / 2;
        // With diameter 40, A's center is at x 21 so its left edge is at 1; B is at 100 and C at
        // 200 - 21 = 179, so its right edge is at 199.
        this.centerX += 1; // plus 1 want padding aan de linker zijde

        this.drawCategory(canvas, this.centerX, this.centerY, this.circleDiameter, this.strokeWidth, 0, this.showA);

        // voor B is de center precies in het midden van de component (de diff moet gelijk zijn)
        this.centerX = this.contentWidth / 2;
        this.drawCategory(canvas, this.centerX, this.centerY, this.circleDiameter, this.strokeWidth,1, this.showB);

        // voor C, min 1 want padding aan de rechter zijde
        this.centerX = this.contentWidth - (this.circleDiameter/2 + 1);
        this.drawCategory(canvas, this.centerX, this.centerY, this.circleDiameter, this.strokeWidth,2, this.showC);

    }

}
