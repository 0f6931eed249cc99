/*
 * Checks that PhotoResultViewModel turns an empty recognition string into a first result entry of
 * "= Error" instead of throwing.
 */
package com.braderia.scientificcalculator.function.photo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotoResultViewModelTest {

    @Test
    public void emptyRecognitionGivesAnErrorNotACrash() {
        PhotoResultViewModel viewModel = new PhotoResultViewModel();
        viewModel.calculatorResultPhotoNotHaveXY("");
        assertEquals("= Error", viewModel.getResultPhoto().getValue().get(0));
    }
}
