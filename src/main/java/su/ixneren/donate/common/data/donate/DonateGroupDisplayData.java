package su.ixneren.donate.common.data.donate;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 * The group's name as shown (its lower case names the textures) and its colours as "#RRGGBB".
 */
@Getter
@NoArgsConstructor
@AllArgsConstructor
public class DonateGroupDisplayData {

    public String privilegeName;
    public String frameFirstColor;
    public String frameSecondColor;
    public String titleColor;
}
