/*
 * Builds a 13-digit identity number from a date chosen in three spinners, a gender choice and a
 * citizenship choice, and shows it in a text field that starts hidden. onCreate fills the spinners
 * from array resources and binds the views. The button's click handler joins the date digits, four
 * gender digits, a citizenship digit, a fixed 8 and a computed check digit.
 */
package net.almetra.idgen;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

public class MainActivity extends ActionBarActivity {
    private Spinner day, month, year;
    private Button Gen;
    private RadioButton selMale, selFemale, selAbr, selSA;
    private boolean male, female, abr, sa;
    private String dob, days, months, years, gender, cit, genID;
    private EditText idNum;
    private int total, odd, even, check;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The spinners must be filled here, because the click handler reads their selected items.
        addItemsOnDay();
        addItemsOnMonth();
        addItemsOnYear();
        Gen = findViewById(R.id.Gen);
        selMale = findViewById(R.id.selMale);
        selFemale = findViewById(R.id.selfemale);
        selAbr = findViewById(R.id.selAbr);
        selSA = findViewById(R.id.selSA);
        idNum = findViewById(R.id.idNum);
        // The field stays hidden until the first successful generation.
        idNum.setVisibility(View.GONE);
        Gen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Getting dob
                days = day.getSelectedItem().toString();
                months = month.getSelectedItem().toString();
                years = year.getSelectedItem().toString();
                // Drops the first two characters of the year, so the date part is YYMMDD when the
                // resource strings have four, two and two characters.
                dob = years.substring(2)+months+days;
                // The counters are reset on every click, because they are fields and would
                // otherwise carry over from the last ID.
                total= odd=check=even=0;
                // Nothing is generated unless one gender and one citizenship button are both
                // checked.
                if((selFemale.isChecked()||selMale.isChecked())&&(selAbr.isChecked()||selSA.isChecked())){
                    //Gender
                    if (selFemale.isChecked()){
                        // Gives 1 to 4999, padded with zeros to four digits, so female values
                        // never overlap the male range.
                        gender = ""+(int)((Math.random()*4999)+1);
                        while (gender.length()<4){
                            gender = "0"+gender;
                        }
                    }else if(selMale.isChecked()){
                        // Gives 5000 to 9999, always four digits.
                        gender = ""+(int)((Math.random()*5000)+5000);
                    }
                    //Citizenship
                    if (selSA.isChecked()){
                        cit = "0";
                    }else if (selAbr.isChecked()){
                        cit = "1";
                    }
                    // dob, gender and citizenship plus the 8 give 12 characters, which the fixed
                    // indexes below rely on.
                    genID = dob+gender+cit+"8";
                    //Check digit: sum of odd-position digits plus digit sum of doubled even-position number
                    odd = Integer.parseInt(genID.substring(0,1))+Integer.parseInt(genID.substring(2,3))+
                            Integer.parseInt(genID.substring(4,5))+Integer.parseInt(genID.substring(6,7))+
                                    Integer.parseInt(genID.substring(8,9))+Integer.parseInt(genID.substring(10,11));
                    // Digits at positions 1, 3, 5, 7, 9 and 11 are joined into one number and
                    // doubled. For example, 800101500008 gives 011008, then 22016.
                    even = Integer.parseInt(genID.substring(1,2)+genID.substring(3,4)+genID.substring(5,6)+
                            genID.substring(7,8)+genID.substring(9,10)+genID.substring(11));
                    even *= 2;
                    // Sums the decimal digits of the doubled number, so 22016 adds 11.
                    while (even!=0){
                        total += even%10;
                        even/=10;
                    }
                    total+=odd;
                    // Takes the characters after the first as the last digit. For example, odd sum
                    // 13 plus 11 gives 24, so the check digit is 10 − 4 = 6.
                    check = 10-Integer.parseInt((total+"").substring(1));
                    // A last digit of 0 would give 10, so it is mapped to 0 to keep a single
                    // digit.
                    if (check == 10){
                        check =0;
                    }
                    genID = genID+check;
                    //Show
                    idNum.setVisibility(View.VISIBLE);
                    idNum.setText(genID);
                }
            }
        });
    }
    /**
     * All three spinner loaders use the same pattern, differing only in view id and array
     * resource.
     */
    public void addItemsOnDay(){
        day = findViewById(R.id.day);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,R.array.days, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        day.setAdapter(adapter);
    }
    public void addItemsOnMonth(){
        month = findViewById(R.id.month);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,R.array.months,android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        month.setAdapter(adapter);
    }
    public void addItemsOnYear(){
        year = findViewById(R.id.year);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,R.array.years,android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        year.setAdapter(adapter);
    }
}
