// Stand-in for the QR code scanner library: a text field takes the camera's place.
package org.publicvalue.multiplatform.qrcode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

enum class CodeType {
    QR
}

/**
 * The scanned text is typed or pasted into the field. Submit, or the keyboard's Done action,
 * hands it to onScanned, as a camera would on reading a code. A blank field is not handed on.
 */
@Composable
fun ScannerWithPermissions(
    onScanned: (String) -> Boolean,
    types: List<CodeType>,
    modifier: Modifier = Modifier,
) {
    var text by remember { mutableStateOf("") }
    val submit: () -> Unit = {
        if (text.isNotBlank()) {
            // types is never read here, so any non-blank text is handed on whatever it encodes.
            // The library's scanner, by contrast, reads only codes of the listed types.
            onScanned(text)
        }
    }

    Surface(
        modifier = modifier.fillMaxSize(),
        color = Color.Black,
        contentColor = Color.White,
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            OutlinedTextField(
                value = text,
                onValueChange = { text = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Scanned code") },
                singleLine = true,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { submit() }),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = Color.White,
                    unfocusedTextColor = Color.White,
                    unfocusedLabelColor = Color.LightGray,
                    unfocusedBorderColor = Color.Gray,
                ),
            )
            Button(onClick = submit) {
                Text("Submit")
            }
        }
    }
}
