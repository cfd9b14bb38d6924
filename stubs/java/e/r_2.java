// Adapter: R8 name of appcompat AppCompatActivity -> real class androidx.appcompat.app.AppCompatActivity
package e;

import androidx.appcompat.app.AppCompatActivity;

public class r_2 extends AppCompatActivity {
}
