package org.xutils.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the module's activities. BaseFragmentContentActivity and BaseMainActivity host their
 * fragments through its support fragment manager.
 */
public abstract class BaseActivity extends AppCompatActivity {

}
