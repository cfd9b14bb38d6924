/*
 * Handles the server's reply to a delete request from the instructor home screen by dropping the
 * matching entry from the instructor held in memory and refreshing what is shown. The type given
 * at construction picks the list: 0 for languages, 1 for motivations, 2 for plans, and any other
 * value for cars. index is the entry's position in that list. Volley calls onResponse, which hands
 * straight to handleResponse. The language, motivation and car branches save the instructor
 * through AppUtils after removing the entry, and the plan and car branches show the server's
 * message in the user's language.
 */
package app.instructor;

import java.util.ArrayList;

import app.adapters.ChoiceListAdapter;
import app.adapters.ProfileAdapter;
import com.android.volley.Response;
import utils.AppPreferences;
import utils.AppUtils;
import om.digitalorbits.laisn.R;
import om.digitalorbits.laisn.models.Car;
import om.digitalorbits.laisn.models.Language;
import om.digitalorbits.laisn.models.Motivation;

import org.json.JSONObject;

public final class DeleteRecordResponseListener implements Response.Listener<JSONObject> {
    /**
     * Picks the branch in handleResponse: 0, 1 and 2 are matched, and every other value falls to
     * the car branch.
     */
    public final int type;
    public final InstructorHomeFragment fragment;
    /**
     * Position of the entry to drop. A negative value skips removal in the language, motivation
     * and car branches, but the plan branch passes it to removePlan as it is.
     */
    public final int index;

    public DeleteRecordResponseListener(InstructorHomeFragment fragment, int index, int type) {
        this.type = type;
        this.fragment = fragment;
        this.index = index;
    }

    /**
     * Each branch catches its own exceptions from removal, saving or parsing and turns them into
     * the generic errorTryLater dialog, so nothing is thrown back to Volley.
     */
    public final void handleResponse(JSONObject jsonReturn) {
        switch (this.type) {
            case 0: {
                if (!jsonReturn.equals(null) || !jsonReturn.equals("")) {
                    try {
                        int position = this.index;
                        if (position >= 0) {
                            // ArrayList.remove(int) throws IndexOutOfBoundsException for a
                            // position at or past the size. The catch below then shows the error
                            // dialog, and the list is left unchanged because remove fails before
                            // it modifies anything.
                            fragment.instructor.getLanguages().remove(position);
                            // The save comes straight after removal, so the stored instructor
                            // matches the in-memory one before the adapter is redrawn.
                            AppUtils.saveInstructor(fragment.instructor);
                            ChoiceListAdapter adapter = fragment.languagesAdapter;
                            ArrayList<Language> newList = fragment.instructor.getLanguages();
                            // Both adapter modes take the same steps: they point selectedItems at
                            // the instructor's list after removal and then redraw.
                            switch (adapter.mode) {
                                case 0:
                                    adapter.selectedItems = newList;
                                    adapter.notifyDataSetChanged();
                                    break;
                                default:
                                    adapter.selectedItems = newList;
                                    adapter.notifyDataSetChanged();
                                    break;
                            }
                            fragment.instructor.getLanguages().size();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // The adapter is redrawn on failure too, so the screen shows whatever
                        // state the list ended in.
                        fragment.languagesAdapter.notifyDataSetChanged();

                        fragment.progressDialog.dismiss();
                        AppUtils.showDialog(fragment.getActivity(), fragment.getString(R.string.errorTryLater),
                                fragment.getString(R.string.error), fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                    }
                    // This runs after the try whether or not it failed, so the progress dialog
                    // closes in both cases.
                    fragment.progressDialog.dismiss();
                }
                return;
            }
            case 1: {
                if (!jsonReturn.equals(null) || !jsonReturn.equals("")) {
                    try {
                        int position = this.index;
                        if (position >= 0) {
                            // Same steps as the language branch, applied to the motivations list
                            // and motivationsAdapter.
                            fragment.instructor.getMotivations().remove(position);
                            AppUtils.saveInstructor(fragment.instructor);
                            ChoiceListAdapter adapter = fragment.motivationsAdapter;
                            ArrayList<Motivation> newList = fragment.instructor.getMotivations();
                            switch (adapter.mode) {
                                case 0:
                                    adapter.selectedItems = newList;
                                    adapter.notifyDataSetChanged();
                                    break;
                                default:
                                    adapter.selectedItems = newList;
                                    adapter.notifyDataSetChanged();
                                    break;
                            }
                            fragment.instructor.getLanguages().size();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        fragment.motivationsAdapter.notifyDataSetChanged();

                        fragment.progressDialog.dismiss();
                        AppUtils.showDialog(fragment.getActivity(), fragment.getString(R.string.errorTryLater),
                                fragment.getString(R.string.error), fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                    }
                    // As in the language branch, this dismissal runs after both success and
                    // failure.
                    fragment.progressDialog.dismiss();
                }
                return;
            }
            case 2: {
                // The plan branch closes the progress dialog before any work, so it is already
                // gone if removePlan or parsing throws.
                fragment.progressDialog.dismiss();
                if (!jsonReturn.equals(null) || !jsonReturn.equals("")) {
                    try {
                        // Unlike the other branches, index reaches removePlan with no check on its
                        // sign.
                        fragment.removePlan(this.index);
                        String message;
                        // The reply is read as a message object holding ar and en strings. A lang
                        // preference equal to AR in any case picks ar, and anything else picks en.
                        // A missing object or key makes getJSONObject or getString throw
                        // JSONException, which the catch turns into the generic error dialog.
                        if (AppPreferences.get("lang").toString().equalsIgnoreCase("AR")) {
                            message = jsonReturn.getJSONObject("message").getString("ar");
                            AppUtils.showDialog(fragment.getActivity(), message, "",
                                    fragment.getString(R.string.okBtn), R.drawable.ic_done);
                        } else {
                            message = jsonReturn.getJSONObject("message").getString("en");
                            AppUtils.showDialog(fragment.getActivity(), message, "",
                                    fragment.getString(R.string.okBtn), R.drawable.ic_done);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppUtils.showDialog(fragment.getActivity(), fragment.getString(R.string.errorTryLater),
                                fragment.getString(R.string.error), fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                    }
                }
                return;
            }
            default: {
                // Any type other than 0, 1 or 2 lands here and treats index as a position in the
                // cars list.
                if (!jsonReturn.equals(null) || !jsonReturn.equals("")) {
                    try {
                        String message;
                        int position = this.index;
                        if (position >= 0) {
                            // Removal and save run before the message is read. If the reply has no
                            // readable message, the car is still removed locally while the error
                            // dialog shows.
                            fragment.instructor.getCars().remove(position);
                            AppUtils.saveInstructor(fragment.instructor);
                            ProfileAdapter adapter = fragment.carsAdapter;
                            ArrayList<Car> newList = fragment.instructor.getCars();
                            switch (adapter.viewType) {
                                case 0:
                                    adapter.items = newList;
                                    adapter.notifyDataSetChanged();
                                    break;
                                default:
                                    adapter.items = newList;
                                    adapter.notifyDataSetChanged();
                                    break;
                            }
                            fragment.instructor.getCars().size();
                        }
                        // Unlike the other list branches, this one reads and shows the server
                        // message even when index is negative and nothing was removed.
                        if (AppPreferences.get("lang").toString().equalsIgnoreCase("AR")) {
                            message = jsonReturn.getJSONObject("message").getString("ar");
                            AppUtils.showDialog(fragment.getActivity(), message, "",
                                    fragment.getString(R.string.okBtn), R.drawable.ic_done);
                        } else {
                            message = jsonReturn.getJSONObject("message").getString("en");
                            AppUtils.showDialog(fragment.getActivity(), message, "",
                                    fragment.getString(R.string.okBtn), R.drawable.ic_done);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                        fragment.progressDialog.dismiss();
                        AppUtils.showDialog(fragment.getActivity(), fragment.getString(R.string.errorTryLater),
                                fragment.getString(R.string.error), fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                    }
                    fragment.progressDialog.dismiss();
                }
            }
        }
    }

    /**
     * Volley success callback; all the work happens in handleResponse.
     */
    @Override
    public final void onResponse(JSONObject response) {
        handleResponse(response);
    }
}
