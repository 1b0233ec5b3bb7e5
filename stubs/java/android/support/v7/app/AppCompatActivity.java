package android.support.v7.app;

// Stand-in for the pre-AndroidX base class of uCrop 2.2.0's UCropActivity (the support library is
// not served; the Android build's jetifier would point it at androidx). It only lets that class load,
// so UCrop can name it in the crop intent.
public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {
}
